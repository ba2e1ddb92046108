package com.client.ytkorean.library_base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared handlers for posting work.
 */
public class ThreadManager {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * A handler on the main thread.
     */
    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
