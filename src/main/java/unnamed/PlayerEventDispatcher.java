/*
 * Static hooks for player events, one per Player.EventListener callback kind. Only
 * dispatchTimelineChanged forwards anything; every other body is empty and never calls the
 * listener.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public final class PlayerEventDispatcher {
  public static void dispatchLoadingChanged(Player.EventListener listener, boolean isLoading) {}

  public static void dispatchPlayerStateChanged(
          Player.EventListener listener, boolean playWhenReady, int playbackState) {}

  public static void dispatchRepeatModeChanged(Player.EventListener listener, int repeatMode) {}

  public static void dispatchShuffleModeChanged(
          Player.EventListener listener, boolean shuffleModeEnabled) {}

  /**
   * The error is not forwarded, so a listener relying on this hook sees no error.
   */
  public static void dispatchPlayerError(Player.EventListener listener, ExoPlaybackException error) {
  }

  public static void dispatchPositionDiscontinuity(Player.EventListener listener, int reason) {}

  public static void dispatchTimelineChanged(
          Player.EventListener listener, Timeline timeline, int reason) {
    // When timeline.b() returns 1, a fresh Timeline.Window is passed to timeline.a with index 0,
    // and that window's field b becomes the middle argument; for any other value, such as 0 or 2,
    // null is passed. The timeline and reason go through unchanged, and a new Window is allocated
    // on each call that takes the first branch.
    listener.onTimelineChanged(
            timeline,
            timeline.b() == 1 ? timeline.a(/* windowIndex= */ 0, new Timeline.Window()).b : null,
            reason);
  }

  /**
   * This deprecated variant, with an explicit manifest, does nothing, so the listener is never
   * called with that manifest.
   */
  @Deprecated
  public static void dispatchTimelineChangedLegacy(
          Player.EventListener listener, Timeline timeline, Object manifest, int reason) {}

  public static void dispatchTracksChanged(
          Player.EventListener listener,
          TrackGroupArray trackGroups,
          TrackSelectionArray trackSelections) {}

  public static void dispatchPlaybackParametersChanged(
          Player.EventListener listener, PlaybackParameters playbackParameters) {}

  public static void dispatchSeekProcessed(final Player.EventListener listener) {}

  public static void dispatchIsPlayingChanged(Player.EventListener listener, boolean isPlaying) {}

  public static void dispatchPlaybackStateChanged(
          Player.EventListener listener, int playbackState) {}
}
