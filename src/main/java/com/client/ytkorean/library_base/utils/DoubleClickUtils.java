package com.client.ytkorean.library_base.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Guards against repeated taps. isFastClick returns true when the action may go ahead, that is
 * when the interval has passed since the last accepted call, and false for a repeat inside it.
 * The no-argument form and each explicit interval keep their own last time, so a guard on screen
 * starts does not swallow, say, the first question step of the screen it opened.
 */
public class DoubleClickUtils {
    private static final long DEFAULT_INTERVAL = 1000;
    private static long lastClickTime;
    private static final Map<Long, Long> LAST_TIMES = new HashMap<>();

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < DEFAULT_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_TIMES.get(interval);
        if (last != null && now - last < interval) {
            return false;
        }
        LAST_TIMES.put(interval, now);
        return true;
    }
}
