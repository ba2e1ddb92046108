/*
 * Listener invocation carrying one PlaybackParameters value, delivered through
 * onPlaybackParametersChanged.
 */
package unnamed;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

public final class PlaybackParametersInvocation implements BasePlayer.ListenerInvocation {
    /**
     * Set once in the constructor and reused unchanged for each listener the invocation is applied
     * to.
     */
    private final PlaybackParameters parameters;

    @Override
    public final void invokeListener(Player.EventListener eventListener) {
        eventListener.onPlaybackParametersChanged(this.parameters);
    }

    public PlaybackParametersInvocation(PlaybackParameters playbackParameters) {
        this.parameters = playbackParameters;
    }
}
