package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks whether the WeChat or QQ client is installed, by package name. From Android 11 the
 * manifest must list these packages under {@code <queries>} for the check to see them.
 */
public class IsInstallWeChatOrAliPay {
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String QQ_TIM = "com.tencent.tim";

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, WECHAT);
    }

    /**
     * QQ or its office edition TIM, which both take QQ shares.
     */
    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, QQ) || isInstalled(context, QQ_TIM);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
