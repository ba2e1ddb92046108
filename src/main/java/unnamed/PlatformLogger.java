/*
 * Sends one message to OkHttp's Platform logger at INFO level with no throwable attached.
 */
package unnamed;

import okhttp3.internal.platform.Platform;

public final class PlatformLogger {
  /** Logs an informational message. */
  public static void logInfo(String message) {
    Platform.get().log(Platform.INFO, message, null);
  }
}
