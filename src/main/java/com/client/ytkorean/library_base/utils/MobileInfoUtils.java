package com.client.ytkorean.library_base.utils;

import android.os.Build;

/**
 * Device information for error reports.
 */
public class MobileInfoUtils {

    /**
     * The device maker, e.g. "HUAWEI" or "Xiaomi".
     */
    public static String getMobileType() {
        return Build.MANUFACTURER;
    }
}
