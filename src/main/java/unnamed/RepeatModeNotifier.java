/*
 * Captures a repeat mode and, when invoked for a listener, passes that same mode to its
 * onRepeatModeChanged, so each listener gets the value fixed at construction.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

public final class RepeatModeNotifier implements BasePlayer.ListenerInvocation {

  private final int repeatMode;

  public RepeatModeNotifier(int repeatMode) {
    this.repeatMode = repeatMode;
  }

  @Override
  public void invokeListener(Player.EventListener eventListener) {
    eventListener.onRepeatModeChanged(repeatMode);
  }
}
