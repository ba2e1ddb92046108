/*
 * Singleton error Consumer with an empty accept: errors, null included, are dropped silently.
 */
package unnamed;

public final class ErrorDropConsumer implements io.reactivex.functions.Consumer<Throwable> {

  public static final ErrorDropConsumer INSTANCE = new ErrorDropConsumer();

  private ErrorDropConsumer() {}

  @Override public void accept(Throwable throwable) {

  }
}
