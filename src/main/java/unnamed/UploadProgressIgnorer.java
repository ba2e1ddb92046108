/*
 * Shared upload progress handler whose progress callback ignores the key and progress value it
 * receives.
 */
package unnamed;

import com.qiniu.android.storage.UpProgressHandler;

public final class UploadProgressIgnorer implements UpProgressHandler {
    public static final UploadProgressIgnorer INSTANCE = new UploadProgressIgnorer();

    private UploadProgressIgnorer() {
    }

    @Override
    public final void progress(String str, double d) {
    }
}
