/*
 * Stateless Throwable Consumer kept in INSTANCE whose accept returns without reading its argument.
 */
package unnamed;

public final class ThrowableEmptyConsumer implements io.reactivex.functions.Consumer<Throwable> {

  public static final ThrowableEmptyConsumer INSTANCE = new ThrowableEmptyConsumer();

  private ThrowableEmptyConsumer() {}

  @Override public void accept(Throwable throwable) {

  }
}
