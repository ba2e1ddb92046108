/*
 * RxJava consumer that casts each item to BaseData and does nothing else; any non-null,
 * non-BaseData item throws ClassCastException.
 */
package unnamed;

import com.client.ytkorean.library_base.module.BaseData;

import io.reactivex.functions.Consumer;

public final class BaseDataConsumer implements Consumer {
    public static final BaseDataConsumer INSTANCE = new BaseDataConsumer();

    private BaseDataConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        BaseData baseData = (BaseData) obj;
    }
}
