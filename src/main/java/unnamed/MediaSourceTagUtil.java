/*
 * Returns null for any MediaSource without reading it, so callers must handle a missing tag.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceTagUtil {
  @Nullable
  public static Object getMediaTag(MediaSource mediaSource) {
    return null;
  }
}
