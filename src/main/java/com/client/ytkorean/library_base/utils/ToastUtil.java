package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts with the application context, so a toast outlives the screen that asked for it.
 */
public class ToastUtil {

    public static void showToastShort(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
