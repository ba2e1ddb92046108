/*
 * OkHttp listener factory that returns one shared EventListener for every call.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.EventListener;

public final class CallEventListenerFactory implements EventListener.Factory {
    private final EventListener eventListener;

    @Override
    public final EventListener create(Call call) {
        // Before it is returned, the same listener and the call are passed to EventListener.a, so
        // all calls share one listener object.
        EventListener eventListener = this.eventListener;
        EventListener.a(eventListener, call);
        return eventListener;
    }

    public CallEventListenerFactory(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
