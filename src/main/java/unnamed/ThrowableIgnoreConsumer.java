/*
 * Accepts any item, casts it to Throwable and discards it; non-null items of other types throw
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableIgnoreConsumer implements Consumer {
    public static final ThrowableIgnoreConsumer INSTANCE = new ThrowableIgnoreConsumer();

    private ThrowableIgnoreConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
