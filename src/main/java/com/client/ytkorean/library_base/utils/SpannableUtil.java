package com.client.ytkorean.library_base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Colours parts of a text.
 */
public class SpannableUtil {

    /**
     * The text with the first occurrence of part in color.
     */
    public static SpannableString changeTextColor(int color, String text, String part) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        colorFirst(spannable, color, part);
        return spannable;
    }

    /**
     * Colours the first occurrence of each part inside the given spannable and returns it.
     */
    public static SpannableString changeTextColor(int color, SpannableString spannable, String part1, String part2) {
        colorFirst(spannable, color, part1);
        colorFirst(spannable, color, part2);
        return spannable;
    }

    private static void colorFirst(SpannableString spannable, int color, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        int start = spannable.toString().indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
