/*
 * Moves a reference from one DRM session to another, acquiring the new one before releasing the
 * old.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

public final class DrmSessionSwapper {
    public static <T extends ExoMediaCrypto> void replaceDrmSession(@Nullable DrmSession<T> drmSession, @Nullable DrmSession<T> drmSession2) {
        // Same object, including both null: acquire and release would cancel out, so nothing is
        // done.
        if (drmSession == drmSession2) {
            return;
        }
        // Null on either side means no session there, so that step is skipped.
        if (drmSession2 != null) {
            drmSession2.acquire();
        }
        if (drmSession != null) {
            drmSession.release();
        }
    }
}
