/*
 * Stateless listener invocation that calls onPositionDiscontinuity with the fixed reason value 1
 * on each listener; INSTANCE is the only instance.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

public final class PositionDiscontinuityInvocation implements BasePlayer.ListenerInvocation {
    public static final PositionDiscontinuityInvocation INSTANCE = new PositionDiscontinuityInvocation();

    private PositionDiscontinuityInvocation() {
    }

    @Override
    public final void invokeListener(Player.EventListener eventListener) {
        eventListener.onPositionDiscontinuity(1);
    }
}
