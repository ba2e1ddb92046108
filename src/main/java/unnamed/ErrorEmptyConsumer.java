/*
 * RxJava Throwable Consumer, held in INSTANCE, that returns without reading the error it gets.
 */
package unnamed;

public final class ErrorEmptyConsumer implements io.reactivex.functions.Consumer<Throwable> {

  public static final ErrorEmptyConsumer INSTANCE = new ErrorEmptyConsumer();

  private ErrorEmptyConsumer() {}

  @Override public void accept(Throwable throwable) {

  }
}
