/*
 * Static hooks for media source events, each taking a MediaSourceEventListener, a window index and
 * a MediaPeriodId plus the event data. Every body is empty: the listener is never called and no
 * argument is read, so null or out-of-range values cause no error. No state is kept, so the order
 * of calls does not matter.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class MediaSourceEventDispatcher {
  /**
   * windowIndex is not bounds-checked, so -1 or a value past the timeline end returns just as 0
   * does.
   */
  public static void dispatchMediaPeriodCreated(
          MediaSourceEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {}

  public static void dispatchMediaPeriodReleased(
          MediaSourceEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {}

  /**
   * The four load hooks that follow share these parameters, and each returns without reading
   * loadEventInfo or mediaLoadData.
   */
  public static void dispatchLoadStarted(
          MediaSourceEventListener listener,
          int windowIndex,
          MediaSource.MediaPeriodId mediaPeriodId,
          MediaSourceEventListener.LoadEventInfo loadEventInfo,
          MediaSourceEventListener.MediaLoadData mediaLoadData) {}

  public static void dispatchLoadCompleted(
          MediaSourceEventListener listener,
          int windowIndex,
          MediaSource.MediaPeriodId mediaPeriodId,
          MediaSourceEventListener.LoadEventInfo loadEventInfo,
          MediaSourceEventListener.MediaLoadData mediaLoadData) {}

  public static void dispatchLoadCanceled(
          MediaSourceEventListener listener,
          int windowIndex,
          MediaSource.MediaPeriodId mediaPeriodId,
          MediaSourceEventListener.LoadEventInfo loadEventInfo,
          MediaSourceEventListener.MediaLoadData mediaLoadData) {}

  /**
   * wasCanceled true and false give the same empty return, and the IOException is neither logged
   * nor rethrown.
   */
  public static void dispatchLoadError(
          MediaSourceEventListener listener,
          int windowIndex,
          MediaSource.MediaPeriodId mediaPeriodId,
          MediaSourceEventListener.LoadEventInfo loadEventInfo,
          MediaSourceEventListener.MediaLoadData mediaLoadData,
          IOException error,
          boolean wasCanceled) {}

  /**
   * Reading start is not recorded, so a later call on the same period id sees no earlier state.
   */
  public static void dispatchReadingStarted(
          MediaSourceEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {}

  public static void dispatchUpstreamDiscarded(
          MediaSourceEventListener listener,
          int windowIndex,
          MediaSource.MediaPeriodId mediaPeriodId,
          MediaSourceEventListener.MediaLoadData mediaLoadData) {}

  /**
   * mediaLoadData is not inspected, so a format change reported here reaches no listener.
   */
  public static void dispatchDownstreamFormatChanged(
          MediaSourceEventListener listener,
          int windowIndex,
          MediaSource.MediaPeriodId mediaPeriodId,
          MediaSourceEventListener.MediaLoadData mediaLoadData) {}
}
