package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.event.ShareSuccEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares to QQ through the Tencent SDK. Params are the SDK's share keys ("req_type", "title",
 * "targetUrl", "summary", "imageUrl", "imageLocalUrl", "appName"). A finished share posts
 * ShareSuccEvent(2); a failed one shows a toast; a cancelled one does nothing.
 */
public class qqShareUtils {
    /**
     * The app's id on the QQ open platform. Not configured in this build, like the WeChat app id.
     */
    public static final String QQ_APP_ID = "";

    public static void ShareToQQ(Activity activity, Bundle params) {
        Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext()).shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                EventBus.getDefault().post(new ShareSuccEvent(2));
            }

            @Override
            public void onError(UiError error) {
                ToastUtil.showToastShort(activity.getApplicationContext(), "QQ分享失败：" + error.errorMessage);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** Shares from the fragment's activity; does nothing once the fragment is detached. */
    public static void ShareToQQ(Fragment fragment, Bundle params) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            ShareToQQ(activity, params);
        }
    }
}
