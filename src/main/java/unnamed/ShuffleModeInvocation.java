/*
 * Listener invocation that reports the stored shuffle flag to each listener through
 * onShuffleModeEnabledChanged; the flag is fixed at construction.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

public final class ShuffleModeInvocation implements BasePlayer.ListenerInvocation {
    private final boolean shuffleModeEnabled;

    @Override
    public final void invokeListener(Player.EventListener eventListener) {
        eventListener.onShuffleModeEnabledChanged(this.shuffleModeEnabled);
    }

    public ShuffleModeInvocation(boolean z) {
        this.shuffleModeEnabled = z;
    }
}
