/*
 * RxJava consumer whose accept only casts to Throwable: nothing is logged, stored or rethrown;
 * wrong types fail the cast.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableMuteConsumer implements Consumer {
    public static final ThrowableMuteConsumer INSTANCE = new ThrowableMuteConsumer();

    private ThrowableMuteConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
    }
}
