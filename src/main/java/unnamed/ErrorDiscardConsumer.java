/*
 * Shared RxJava Throwable consumer whose accept does nothing, so any error passed to it is
 * discarded.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ErrorDiscardConsumer implements Consumer<Throwable> {

  public static final ErrorDiscardConsumer INSTANCE = new ErrorDiscardConsumer();

  private ErrorDiscardConsumer() {}

  @Override public void accept(Throwable throwable) {

  }
}
