/*
 * Seven static hooks, one for each video renderer event, each taking a VideoRendererEventListener
 * plus that event's data. Every body is empty, so calling any of them has no effect and the
 * listener is never invoked.
 */
package unnamed;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoRendererEventNotifier {
    /**
     * The width, height, rotation-style int and aspect float all pass through unread, like every
     * argument in this class.
     */
    public static void notifyVideoSizeAndAspect(VideoRendererEventListener videoRendererEventListener, int i, int i2, int i3, float f) {
    }

    public static void notifyDroppedFrames(VideoRendererEventListener videoRendererEventListener, int i, long j) {
    }

    public static void notifyRenderedFirstFrame(VideoRendererEventListener videoRendererEventListener, Surface surface) {
    }

    public static void notifyVideoInputFormat(VideoRendererEventListener videoRendererEventListener, Format format) {
    }

    public static void notifyVideoDisabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void notifyVideoDecoderInitialized(VideoRendererEventListener videoRendererEventListener, String str, long j, long j2) {
    }

    public static void notifyVideoEnabled(VideoRendererEventListener videoRendererEventListener, DecoderCounters decoderCounters) {
    }
}
