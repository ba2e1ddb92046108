/*
 * Singleton RxJava error handler whose accept body is empty, so errors end here unseen.
 */
package unnamed;

public final class ErrorVoidConsumer implements io.reactivex.functions.Consumer<Throwable> {

  public static final ErrorVoidConsumer INSTANCE = new ErrorVoidConsumer();

  private ErrorVoidConsumer() {}

  @Override public void accept(Throwable throwable) {

  }
}
