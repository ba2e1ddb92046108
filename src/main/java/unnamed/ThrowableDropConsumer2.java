/*
 * Singleton RxJava Throwable consumer with an empty accept; any error handed to it is dropped.
 */
package unnamed;

public final class ThrowableDropConsumer2 implements io.reactivex.functions.Consumer<Throwable> {

  public static final ThrowableDropConsumer2 INSTANCE =
          new ThrowableDropConsumer2();

  private ThrowableDropConsumer2() {}

  @Override public void accept(Throwable throwable) {

  }
}
