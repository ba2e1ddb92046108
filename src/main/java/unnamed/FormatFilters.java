/*
 * Accepts every format; all three arguments are unused, result always true.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public final class FormatFilters {
    public static boolean acceptFormat(Format format, int i, boolean z) {
        return true;
    }
}
