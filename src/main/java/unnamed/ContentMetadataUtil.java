/*
 * Reads two cache metadata values: a content length with -1 as the default, and an optional
 * redirect string that is parsed into a Uri.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

public final class ContentMetadataUtil {

  public static long getContentLength(ContentMetadata contentMetadata) {
    return contentMetadata.a("exo_len", -1L);
  }

  @Nullable
  public static Uri getRedirectUri(ContentMetadata contentMetadata) {
    String redirectedUriString =
            contentMetadata.a("exo_redir", /* defaultValue= */ null);
    // A missing redirect value gives null, so Uri.parse is only reached with a real string.
    return redirectedUriString == null ? null : Uri.parse(redirectedUriString);
  }
}
