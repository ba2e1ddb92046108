/*
 * Single static hook for video size changes; its body is empty.
 */
package unnamed;

import com.google.android.exoplayer2.video.VideoListener;

public final class VideoListenerStubs {
    public static void notifyVideoSizeChanged(VideoListener videoListener, int i, int i2) {
    }
}
