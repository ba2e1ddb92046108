/*
 * Stateless Consumer that swallows each Throwable given to it: nothing is logged, stored or
 * rethrown.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorSwallowConsumer implements Consumer<Throwable> {

  public static final ErrorSwallowConsumer INSTANCE = new ErrorSwallowConsumer();

  private ErrorSwallowConsumer() {}

  @Override public void accept(Throwable throwable) {
    // ignored
  }
}
