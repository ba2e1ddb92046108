package com.client.ytkorean.library_base.utils;

import android.view.View;

/**
 * The second brand mode ("majiabao"): a build published under another name, without sharing and
 * some entries. This build is the main brand, so the mode is off.
 */
public class MajiaUtils {
    /**
     * Whether this build is the second brand; fixed when the app is built.
     */
    public static final boolean IS_MAJIABAO = false;

    public static boolean isMajiabao() {
        return IS_MAJIABAO;
    }

    /**
     * The version name reported to the server as clientVersion.
     */
    public static String getMaJiaVersion() {
        return AppUtils.getVersion();
    }

    /**
     * Shows a share or WeChat button in the main brand and hides it in the second one.
     */
    public static void shareBtnEnable(View view) {
        if (view != null) {
            view.setVisibility(isMajiabao() ? View.GONE : View.VISIBLE);
        }
    }
}
