/*
 * Consumer that drops every Throwable it receives after casting; an item of any other type throws
 * ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableQuietConsumer implements Consumer {
    public static final ThrowableQuietConsumer INSTANCE = new ThrowableQuietConsumer();

    private ThrowableQuietConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
