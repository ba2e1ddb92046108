/*
 * Both static accessors ignore the Metadata entry and return null, so callers always get no bytes
 * and no Format.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataEntryUtil {
  @Nullable
  public static byte[] getEntryBytes(Metadata.Entry entry) {
    return null;
  }

  @Nullable
  public static Format getEntryFormat(Metadata.Entry entry) {
    return null;
  }
}
