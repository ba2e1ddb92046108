/*
 * Casts each incoming item to Throwable and does nothing further; a non-Throwable, non-null item
 * raises ClassCastException here.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableSilentConsumer implements Consumer {
    public static final ThrowableSilentConsumer INSTANCE = new ThrowableSilentConsumer();

    private ThrowableSilentConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
