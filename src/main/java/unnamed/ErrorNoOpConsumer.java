/*
 * No-op Throwable consumer singleton; the private constructor leaves INSTANCE as its only object.
 */
package unnamed;

public final class ErrorNoOpConsumer implements io.reactivex.functions.Consumer<Throwable> {

  public static final ErrorNoOpConsumer INSTANCE = new ErrorNoOpConsumer();

  private ErrorNoOpConsumer() {}

  @Override public void accept(Throwable throwable) {

  }
}
