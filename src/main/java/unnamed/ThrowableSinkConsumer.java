/*
 * RxJava Consumer singleton that acts as a sink for Throwables: nothing is stored, logged or
 * rethrown.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ThrowableSinkConsumer implements Consumer<Throwable> {

  public static final ThrowableSinkConsumer INSTANCE = new ThrowableSinkConsumer();

  private ThrowableSinkConsumer() {}

  @Override public void accept(Throwable throwable) {

  }
}
