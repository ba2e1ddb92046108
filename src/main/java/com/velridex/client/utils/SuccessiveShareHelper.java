/*
 * Runs a chain of shares in a set order, where each successful share launches the next target. The
 * caller fills the activity and share content with init, may replace the order, then calls
 * startNextShare(). Success events passed to onEvent move the chain along through the shared
 * sharePosition index until the order runs out.
 */
package com.velridex.client.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.ShareSuccEvent;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.utils.qqShareUtils;

import java.util.List;

/**
 * @className: SuccessiveShareHelper
 * @description: 分享辅助类
 */
public class SuccessiveShareHelper {
    /**
     * These three codes are used both as entries in shareOrder and as the shared types carried by
     * ShareSuccEvent.
     */
    public static final int SHARED_WX = 1;
    public static final int SHARED_QQ = 2;
    public static final int SHARED_FIR = 3;
    public BaseActivity mActivity; // 上下文
    public String shareUrl; // 分享链接
    public String shareTitle; // 分享标题
    public String shareDesc; // 分享描述
    /**
     * Index in shareOrder of the share last started. The public startNextShare() resets it to -1
     * before incrementing, so a new chain always begins at index 0.
     */
    public int sharePosition = 0;
    /***
     * 默认分享  微信朋友圈->QQ好友->一对一
     */
    public Integer[] shareOrder = new Integer[]{1, 2, 3};

    private void reSet() {
        sharePosition = -1;
    }

    public void onEvent(ShareSuccEvent event) {
        // Success from the SHARED_WX or SHARED_QQ code advances the chain without a reset. Success
        // from the SHARED_FIR code, or from an unknown type, starts nothing further.
        switch (event.getSharedType()) {
            case SuccessiveShareHelper.SHARED_WX:
                startNextShare(false);
                break;
            case SuccessiveShareHelper.SHARED_QQ:
                startNextShare(false);
                break;
            case SuccessiveShareHelper.SHARED_FIR:
                break;
            default:
                break;
        }
    }

    /**
     * Must run before startNextShare(), because every share target reads mActivity and these three
     * strings.
     */
    public void init(BaseActivity activity, String shareUrl, String shareTitle, String shareDesc) {
        this.mActivity = activity;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
    }


    /**
     * 设置分享顺序
     *
     * @param shareDest
     */
    public void setShareOrder(List<Integer> shareDest) {
        // Replaces the whole order. Values other than 1, 2 or 3 launch nothing when their turn
        // comes.
        shareOrder = shareDest.toArray(new Integer[0]);
    }

    public void startNextShare() {
        startNextShare(true);
    }

    /**
     * Example with the default {1, 2, 3}: a public start resets the index to -1 and opens
     * SHARED_WX at index 0. WX success opens QQ at 1, and QQ success opens SHARED_FIR at 2. Any
     * further step gives 3, which is past length - 1, so it returns.
     */
    private void startNextShare(boolean recoderPosition) {
        if (recoderPosition) {
            reSet(); //开始新的分享，需要更新分享流水号
        }
        sharePosition++;
        if (sharePosition > shareOrder.length - 1) {//已经最终分享
            return;
        }
        switch (shareOrder[sharePosition]) {
            case SHARED_WX://朋友圈
                // The two WxShareUtil branches send the same content and differ only in the last
                // argument: 1 for SHARED_WX and 0 for SHARED_FIR.
                WxShareUtil.shareUrl(mActivity, shareTitle, shareDesc, shareUrl, 1);
                break;
            case SHARED_QQ:
                shareToQQ();
                break;
            case SHARED_FIR:
                WxShareUtil.shareUrl(mActivity, shareTitle, shareDesc, shareUrl, 0);
                break;
            default:
                break;
        }
    }


    private void shareToQQ() {
        // Without privacy agreement the QQ share is skipped and nothing is launched at this step.
        if (!SharedPreferenceUtil.getInstance().isAgreePrivacy()) {
            return;
        }
        try {
            PackageManager pm = mActivity.getPackageManager();
            ApplicationInfo ai = null;
            ai = pm.getApplicationInfo(mActivity.getPackageName(), 0);
            Bundle bundle = new Bundle();
            bundle.putString("title", shareTitle);
            bundle.putString("targetUrl", shareUrl);
            bundle.putString("summary", shareDesc);
            // The app name sent to QQ is this package's label as read through PackageManager.
            // Looking up our own package is not expected to throw, and the exception is only
            // printed if it does.
            bundle.putString("appName", ai.loadLabel(pm).toString());
            qqShareUtils.ShareToQQ(mActivity, bundle);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
