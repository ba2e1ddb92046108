/*
 * Two static hooks for DRM session acquisition and release; both accept a listener and leave it
 * untouched.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;

public final class DrmSessionEventNotifier {
    public static void notifyDrmSessionAcquired(DefaultDrmSessionEventListener defaultDrmSessionEventListener) {
    }

    public static void notifyDrmSessionReleased(DefaultDrmSessionEventListener defaultDrmSessionEventListener) {
    }
}
