/*
 * Consumer that casts its item to Throwable and keeps nothing; a non-Throwable item throws
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableDropConsumer implements Consumer {
    public static final ThrowableDropConsumer INSTANCE = new ThrowableDropConsumer();

    private ThrowableDropConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
