package com.client.ytkorean.library_base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Short forms of counts and durations for list items.
 */
public class FormatUtils {

    /**
     * The count in units of 10000 with one decimal cut off (not rounded) and the unit appended,
     * e.g. (12345, "w") gives "1.2w" and (20000, "w") gives "2w".
     */
    public static String numFormatToWan(long num, String unit) {
        return shorten(num, 10000, unit);
    }

    /**
     * Counts under 10000 as they are, larger ones as {@link #numFormatToWan(long, String)} with "w".
     */
    public static String numFormatToWan(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return numFormatToWan(num, "w");
    }

    /**
     * The count in units of 1000 with one decimal cut off and the unit appended, e.g. (1580, "k")
     * gives "1.5k".
     */
    public static String numFormatToThousand(long num, String unit) {
        return shorten(num, 1000, unit);
    }

    /**
     * A video length in seconds as "mm:ss".
     */
    public static String videoTimeFormat(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private static String shorten(long num, long base, String unit) {
        BigDecimal value = BigDecimal.valueOf(num).divide(BigDecimal.valueOf(base), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString() + (unit == null ? "" : unit);
    }
}
