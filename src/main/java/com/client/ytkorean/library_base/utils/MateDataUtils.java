package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads values from the application's manifest meta-data.
 */
public class MateDataUtils {
    /**
     * The manifest meta-data key that names the distribution channel.
     */
    public static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * The channel name from the manifest meta-data {@link #CHANNEL_KEY}, or "" when it is not set.
     */
    public static String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(CHANNEL_KEY);
                if (value != null) {
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
