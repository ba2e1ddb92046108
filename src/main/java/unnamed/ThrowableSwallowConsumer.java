/*
 * RxJava consumer that casts each received item to Throwable and discards it; any other type
 * throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableSwallowConsumer implements Consumer {
    public static final ThrowableSwallowConsumer INSTANCE = new ThrowableSwallowConsumer();

    private ThrowableSwallowConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
