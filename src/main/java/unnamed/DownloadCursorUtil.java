package unnamed;

import com.google.android.exoplayer2.offline.DownloadCursor;

public final class DownloadCursorUtil {

  /**
   * Moves the cursor to the next position.
   *
   * @return Whether the cursor is pointing to a position, meaning that the cursor can be read from.
   */
  public static boolean moveToNext(DownloadCursor downloadCursor) {
    // Moves relative to the current position. From position 2, this requests position 3, and the
    // result is whatever moveToPosition reports.
    return downloadCursor.moveToPosition(downloadCursor.getPosition() + 1);
  }
}
