package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Text helpers: short counts, highlighted or clickable parts of a text, number checks.
 */
public class StringUtils {
    private static final Pattern NUMBER = Pattern.compile("^[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][-+]?\\d+)?$");

    /**
     * Counts under 10000 as they are; from 10000 on in units of 10000 with one decimal cut off
     * (not rounded) and a "w", e.g. 12345 gives "1.2w" and 20000 gives "2w".
     */
    public static String getSimpleCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal wan = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "w";
    }

    /**
     * The text with the first occurrence of part drawn in the given text appearance style.
     */
    public static CharSequence getColorStr(Context context, String text, String part, int styleRes) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int start = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new TextAppearanceSpan(context, styleRes), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The text with every occurrence of key drawn in color (matching is case-sensitive).
     */
    public static CharSequence getColorStr(String text, String key, int color) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(key)) {
            return spannable;
        }
        int start = text.indexOf(key);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(key, start + key.length());
        }
        return spannable;
    }

    /**
     * The text with its first occurrence of part drawn in color, without underline, and calling
     * listener when tapped. The TextView needs a LinkMovementMethod for the tap to arrive.
     */
    public static CharSequence getClickStr(String text, String part, int color, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int start = TextUtils.isEmpty(part) ? -1 : text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Whether the string is a decimal number such as "12", "-3.5", ".5" or "1.0E-4".
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str.trim()).matches();
    }

    /**
     * The number in the string cut down (towards zero) to scale decimals, e.g. ("66.79", 0) gives
     * "66". A string that is not a number is returned unchanged.
     */
    public static String round_down(String number, int scale) {
        if (!isNumber(number)) {
            return number;
        }
        return new BigDecimal(number.trim()).setScale(scale, RoundingMode.DOWN).toPlainString();
    }
}
