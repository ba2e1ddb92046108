/*
 * Static hooks, one per audio renderer event, that each take an AudioRendererEventListener and the
 * event's data. Every body is empty, so no listener callback runs and no argument, null or not, is
 * ever read.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public final class AudioEventDispatcher {

  public static void dispatchAudioEnabled(
          AudioRendererEventListener listener, DecoderCounters decoderCounters) {}

  /**
   * The timestamp and the duration are named as milliseconds but never read, so any value is
   * accepted.
   */
  public static void dispatchAudioDecoderInitialized(
          AudioRendererEventListener listener,
          String decoderName,
          long initializedTimestampMs,
          long initializationDurationMs) {}

  public static void dispatchAudioInputFormatChanged(AudioRendererEventListener listener, Format format) {}

  public static void dispatchAudioUnderrun(
          AudioRendererEventListener listener, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {}

  public static void dispatchAudioDisabled(
          AudioRendererEventListener listener, DecoderCounters decoderCounters) {}

  public static void dispatchAudioSessionIdChanged(AudioRendererEventListener listener, int sessionId) {}
}
