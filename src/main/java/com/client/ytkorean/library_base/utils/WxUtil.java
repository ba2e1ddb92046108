package com.client.ytkorean.library_base.utils;

import android.app.Activity;

/**
 * Helps the user add a WeChat contact: copies the WeChat id and opens WeChat.
 */
public class WxUtil {

    /**
     * Copies wx to the clipboard, shows toast and opens WeChat; without WeChat installed only the
     * copy and a hint are shown.
     */
    public static void copyWxAndOpen(Activity activity, String wx, String toast) {
        CopyStringUtils.CopyString(activity, wx, toast);
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
            WxShareUtil.openWx();
        } else {
            ToastUtil.showToastShort(activity, "您的设备还未安装微信");
        }
    }
}
