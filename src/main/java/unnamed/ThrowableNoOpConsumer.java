/*
 * Shared consumer that casts each item to Throwable and then ignores it; a wrongly typed item
 * throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableNoOpConsumer implements Consumer {
    public static final ThrowableNoOpConsumer INSTANCE = new ThrowableNoOpConsumer();

    private ThrowableNoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
