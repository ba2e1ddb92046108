/*
 * Single shared RxJava Consumer that accepts BaseData items and discards them; the private
 * constructor keeps INSTANCE as the only object.
 */
package unnamed;

import com.client.ytkorean.library_base.module.BaseData;

import io.reactivex.functions.Consumer;

public final class BaseDataIgnoreConsumer implements Consumer<BaseData> {

  public static final BaseDataIgnoreConsumer INSTANCE = new BaseDataIgnoreConsumer();

  private BaseDataIgnoreConsumer() {}

  @Override public void accept(BaseData baseData) {
    // ignored
  }
}
