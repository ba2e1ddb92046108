/*
 * RxJava consumer that casts each received item to Throwable and drops it; other types throw
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableDiscardConsumer implements Consumer {
    public static final ThrowableDiscardConsumer INSTANCE = new ThrowableDiscardConsumer();

    private ThrowableDiscardConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
