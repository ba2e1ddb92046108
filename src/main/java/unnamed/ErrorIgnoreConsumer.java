/*
 * One shared Consumer of Throwable whose accept ignores its argument, so this consumer never
 * rethrows an error it receives.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoreConsumer implements Consumer<Throwable> {

  public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer();

  private ErrorIgnoreConsumer() {}

  @Override public void accept(Throwable throwable) {
    // ignored
  }
}
