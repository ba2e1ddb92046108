/*
 * Shared, stateless RxJava Consumer of BaseData whose accept does nothing, so each emitted value
 * is dropped without side effect.
 */
package unnamed;

import com.client.ytkorean.library_base.module.BaseData;

import io.reactivex.functions.Consumer;

public final class BaseDataDropConsumer implements Consumer<BaseData> {

  public static final BaseDataDropConsumer INSTANCE = new BaseDataDropConsumer();

  private BaseDataDropConsumer() {}

  @Override public void accept(BaseData baseData) {

  }
}
