package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Height of the navigation bar while it is shown. Some devices (Huawei among them) let the user
 * hide the bar, so the height is measured as the part of the real screen the app window does not
 * get, rather than read from the system dimension.
 */
public class HuaWeiBottomUtils {

    /**
     * The navigation bar height in pixels, 0 when it is hidden or the context has no activity.
     */
    public static int getNavigationBarHeight(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
