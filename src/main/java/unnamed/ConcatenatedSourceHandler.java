/*
 * Handler callback that forwards each message to a ConcatenatingMediaSource.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

public final class ConcatenatedSourceHandler implements Handler.Callback {
    private final ConcatenatingMediaSource mediaSource;

    @Override
    public final boolean handleMessage(Message message) {
        // The media source's own return value is dropped; returning true afterwards tells Handler
        // not to run its own handleMessage for this message.
        this.mediaSource.handleMessage(message);
        return true;
    }

    public ConcatenatedSourceHandler(ConcatenatingMediaSource concatenatingMediaSource) {
        this.mediaSource = concatenatingMediaSource;
    }
}
