/*
 * Only INSTANCE exists, because the constructor is private; accept ignores whatever Throwable it
 * gets.
 */
package unnamed;

public final class ThrowableVoidConsumer implements io.reactivex.functions.Consumer<Throwable> {

  public static final ThrowableVoidConsumer INSTANCE = new ThrowableVoidConsumer();

  private ThrowableVoidConsumer() {}

  @Override public void accept(Throwable throwable) {

  }
}
