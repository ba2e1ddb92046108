/*
 * Two static hooks that take a DownloadManager listener; both are empty and never call it.
 */
package unnamed;

import com.google.android.exoplayer2.offline.DownloadManager;

public final class DownloadListenerDispatcher {

  public static void dispatchInitialized(DownloadManager.Listener listener) {}

  public static void dispatchIdle(DownloadManager.Listener listener) {}
}
