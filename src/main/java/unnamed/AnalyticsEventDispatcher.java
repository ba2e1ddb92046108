/*
 * Static hooks that take an AnalyticsListener, an EventTime and the data of one playback event,
 * with one method per event kind. Every method body is empty: none of its arguments is read and
 * the listener is never called, so a caller gets no callback and no exception, even with null
 * arguments. No state is kept, so the methods can be called in any order and from any thread
 * without coordination.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

/**
 * Final, and no fields are declared, so no event is buffered or remembered between calls.
 */
public final class AnalyticsEventDispatcher {

  /**
   * Neither playWhenReady nor playbackState is checked, so any int, valid or not, is accepted and
   * dropped.
   */
  public static void dispatchPlayerStateChanged(
          AnalyticsListener listener, EventTime eventTime, boolean playWhenReady, int playbackState) {}

  public static void dispatchIsPlayingChanged(
          AnalyticsListener listener, EventTime eventTime, boolean isPlaying) {}

  public static void dispatchPlaybackSuppressionChanged(
          AnalyticsListener listener, EventTime eventTime, int playbackSuppressionReason) {}

  public static void dispatchLoadingChanged(
          AnalyticsListener listener, EventTime eventTime, boolean isLoading) {}

  /**
   * The reason code is not validated, so an unknown reason returns the same way as a known one.
   */
  public static void dispatchTimelineChanged(
          AnalyticsListener listener, EventTime eventTime, int reason) {}

  public static void dispatchPositionDiscontinuity(
          AnalyticsListener listener, EventTime eventTime, int reason) {}

  public static void dispatchSeekStarted(AnalyticsListener listener, EventTime eventTime) {}

  public static void dispatchSeekProcessed(AnalyticsListener listener, EventTime eventTime) {}

  /**
   * playbackParameters is never dereferenced, so passing null here throws nothing.
   */
  public static void dispatchPlaybackParametersChanged(
          AnalyticsListener listener,
          EventTime eventTime,
          PlaybackParameters playbackParameters) {}

  public static void dispatchRepeatModeChanged(
          AnalyticsListener listener, EventTime eventTime, int repeatMode) {}

  public static void dispatchShuffleModeChanged(
          AnalyticsListener listener, EventTime eventTime, boolean shuffleModeEnabled) {}

  /**
   * The error is neither rethrown nor logged; after this call the exception is simply discarded.
   */
  public static void dispatchPlayerError(
          AnalyticsListener listener, EventTime eventTime, ExoPlaybackException error) {}

  /**
   * The track groups and selections are neither read nor copied, so later changes to those arrays
   * have no effect here.
   */
  public static void dispatchTracksChanged(
          AnalyticsListener listener,
          EventTime eventTime,
          TrackGroupArray trackGroups,
          TrackSelectionArray trackSelections) {}

  /**
   * The four load hooks (started, completed, canceled, error) share these parameters, and each
   * returns without touching loadEventInfo or mediaLoadData.
   */
  public static void dispatchLoadStarted(
          AnalyticsListener listener,
          EventTime eventTime,
          MediaSourceEventListener.LoadEventInfo loadEventInfo,
          MediaSourceEventListener.MediaLoadData mediaLoadData) {}

  public static void dispatchLoadCompleted(
          AnalyticsListener listener,
          EventTime eventTime,
          MediaSourceEventListener.LoadEventInfo loadEventInfo,
          MediaSourceEventListener.MediaLoadData mediaLoadData) {}

  public static void dispatchLoadCanceled(
          AnalyticsListener listener,
          EventTime eventTime,
          MediaSourceEventListener.LoadEventInfo loadEventInfo,
          MediaSourceEventListener.MediaLoadData mediaLoadData) {}

  /**
   * wasCanceled does not change the outcome: true and false lead to the same empty return, and the
   * IOException is dropped.
   */
  public static void dispatchLoadError(
          AnalyticsListener listener,
          EventTime eventTime,
          MediaSourceEventListener.LoadEventInfo loadEventInfo,
          MediaSourceEventListener.MediaLoadData mediaLoadData,
          IOException error,
          boolean wasCanceled) {}

  public static void dispatchDownstreamFormatChanged(
          AnalyticsListener listener,
          EventTime eventTime,
          MediaSourceEventListener.MediaLoadData mediaLoadData) {}

  public static void dispatchUpstreamDiscarded(
          AnalyticsListener listener, EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {}

  public static void dispatchMetadata(
          AnalyticsListener listener, EventTime eventTime, Metadata metadata) {}

  /**
   * trackType and decoderCounters go unread; the same holds for the matching dispatchAudioDisabled
   * hook.
   */
  public static void dispatchAudioEnabled(
          AnalyticsListener listener, EventTime eventTime, int trackType, DecoderCounters decoderCounters) {}

  public static void dispatchAudioSessionId(
          AnalyticsListener listener, EventTime eventTime, int audioSessionId) {}

  public static void dispatchAudioInputFormatChanged(
          AnalyticsListener listener, EventTime eventTime, int trackType, Format format) {}

  /**
   * The three sizes and times are not range-checked, so negative values such as -1 pass without
   * error.
   */
  public static void dispatchAudioUnderrun(
          AnalyticsListener listener,
          EventTime eventTime,
          int bufferSize,
          long bufferSizeMs,
          long elapsedSinceLastFeedMs) {}

  public static void dispatchAudioDecoderInitialized(
          AnalyticsListener listener,
          EventTime eventTime,
          int trackType,
          long decoderInitializedTimestamp,
          long decoderInitializationDuration) {}

  public static void dispatchAudioDisabled(
          AnalyticsListener listener, EventTime eventTime, int trackType, DecoderCounters decoderCounters) {}

  /**
   * droppedFrames and elapsedMs are not summed or stored, so repeated calls leave no trace.
   */
  public static void dispatchDroppedVideoFrames(
          AnalyticsListener listener, EventTime eventTime, int droppedFrames, long elapsedMs) {}

  public static void dispatchSurfaceSizeChanged(
          AnalyticsListener listener, EventTime eventTime, int width, int height) {}

  /**
   * Dimensions, rotation and pixel ratio are ignored, so a zero width or a NaN ratio does no harm
   * in this call.
   */
  public static void dispatchVideoSizeChanged(
          AnalyticsListener listener,
          EventTime eventTime,
          int width,
          int height,
          int unappliedRotationDegrees,
          float pixelWidthHeightRatio) {}

  /**
   * The surface is neither touched nor released here, so it stays with the caller.
   */
  public static void dispatchRenderedFirstFrame(
          AnalyticsListener listener, EventTime eventTime, Surface surface) {}

  /**
   * The DRM key and session hooks below, apart from the error hook, take only the listener and the
   * event time and do nothing with either.
   */
  public static void dispatchDrmKeysLoaded(AnalyticsListener listener, EventTime eventTime) {}

  public static void dispatchDrmSessionManagerError(
          AnalyticsListener listener, EventTime eventTime, Exception error) {}

  public static void dispatchDrmKeysRestored(AnalyticsListener listener, EventTime eventTime) {}

  public static void dispatchDrmKeysRemoved(AnalyticsListener listener, EventTime eventTime) {}

  public static void dispatchDrmSessionAcquired(AnalyticsListener listener, EventTime eventTime) {}

  public static void dispatchDrmSessionReleased(AnalyticsListener listener, EventTime eventTime) {}

  public static void dispatchPlayerReleased(AnalyticsListener listener, EventTime eventTime) {}

  /**
   * decoderName may be null or empty without effect, because the string is never read.
   */
  public static void dispatchDecoderNameChanged(
          AnalyticsListener listener, EventTime eventTime, int trackType, String decoderName, long elapsedMs) {}

  public static void dispatchPlayerIdle(AnalyticsListener listener, EventTime eventTime) {}

  /**
   * The volume is not clamped; a value outside 0 to 1 returns like any other.
   */
  public static void dispatchVolumeChanged(
          AnalyticsListener listener, EventTime eventTime, float volume) {}
}
