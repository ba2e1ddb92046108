/*
 * Shared error consumer that does nothing on accept, so errors, null included, vanish silently.
 */
package unnamed;

public final class ThrowableNoOpConsumer2 implements io.reactivex.functions.Consumer<Throwable> {

  public static final ThrowableNoOpConsumer2 INSTANCE = new ThrowableNoOpConsumer2();

  private ThrowableNoOpConsumer2() {}

  @Override public void accept(Throwable throwable) {

  }
}
