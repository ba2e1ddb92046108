/*
 * Format filter for BufferSizeAdaptationBuilder that allows every format: it calls
 * FormatFilters.acceptFormat, discards that result and always returns true.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.BufferSizeAdaptationBuilder;

public final class AlwaysAcceptFormatFilter implements BufferSizeAdaptationBuilder.DynamicFormatFilter {
    /**
     * Shared instance; the private constructor makes it the only one.
     */
    public static final AlwaysAcceptFormatFilter INSTANCE = new AlwaysAcceptFormatFilter();

    private AlwaysAcceptFormatFilter() {
    }

    @Override
    public final boolean isFormatAllowed(Format format, int i, boolean z) {
        FormatFilters.acceptFormat(format, i, z);
        return true;
    }
}
