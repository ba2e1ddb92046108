/*
 * Shared Runnable whose run does nothing; INSTANCE is its only object.
 */
package unnamed;

public final class NoOpRunnable2 implements Runnable {

  public static final NoOpRunnable2 INSTANCE = new NoOpRunnable2();

  private NoOpRunnable2() {}

  @Override public void run() {

  }
}
