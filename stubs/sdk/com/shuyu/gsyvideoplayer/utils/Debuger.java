// Stand-in for the GSY video player SDK (not served by any registry): the player's log switch and log calls.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Writes player logs under the tag "GSYVideoPlayer" until {@link #disable()} is called.
 */
public class Debuger {
    private static final String LOG_TAG = "GSYVideoPlayer";
    private static boolean sDebug = true;

    public static void disable() {
        sDebug = false;
    }

    public static void printfLog(String log) {
        if (sDebug && log != null) Log.i(LOG_TAG, log);
    }

    public static void printfWarning(String log) {
        if (sDebug && log != null) Log.w(LOG_TAG, log);
    }

    public static void printfError(String log) {
        if (sDebug && log != null) Log.e(LOG_TAG, log);
    }
}
