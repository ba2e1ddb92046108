/*
 * RxJava consumer that casts every item to BaseData and keeps nothing; a non-null item of another
 * type throws ClassCastException.
 */
package unnamed;

import com.client.ytkorean.library_base.module.BaseData;

import io.reactivex.functions.Consumer;

public final class BaseDataSink implements Consumer {
    public static final BaseDataSink INSTANCE = new BaseDataSink();

    private BaseDataSink() {
    }

    @Override
    public final void accept(Object obj) {
        BaseData baseData = (BaseData) obj;
    }
}
