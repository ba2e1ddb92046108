/*
 * Static DRM manager helpers: one returns the library's shared dummy manager; the rest either do
 * nothing or return null.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

public final class DrmSessionManagerHelper {
    public static <T extends ExoMediaCrypto> DrmSessionManager<T> createDummyManager() {
        // The double cast through the raw type lets the single DUMMY instance serve any requested
        // crypto type.
        return (DrmSessionManager<T>) (DrmSessionManager) DrmSessionManager.DUMMY;
    }

    /**
     * Returns null for any manager, looper and int, so callers never get a session here.
     */
    @Nullable
    public static DrmSession acquireDrmSession(DrmSessionManager drmSessionManager, Looper looper, int i) {
        return null;
    }

    public static void prepareManager(DrmSessionManager drmSessionManager) {
    }

    public static void releaseManager(DrmSessionManager drmSessionManager) {
    }
}
