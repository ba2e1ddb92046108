/*
 * Event that, when dispatched, passes the stored exception to a listener's
 * onDrmSessionManagerError.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.util.EventDispatcher;

public final class DrmSessionErrorEvent implements EventDispatcher.Event {
    private final Exception exception;

    /**
     * The listener arrives as Object; the cast fails for any other listener type.
     */
    @Override
    public final void sendTo(Object obj) {
        Exception exception = this.exception;
        ((DefaultDrmSessionEventListener) obj).onDrmSessionManagerError(exception);
    }

    public DrmSessionErrorEvent(Exception exc) {
        this.exception = exc;
    }
}
