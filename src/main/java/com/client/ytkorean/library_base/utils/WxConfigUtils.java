package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.GetWxConfigNewEvent;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.module.WxConfigBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The "back flow": sending the user to a counselor on WeChat. The server's WeChat config
 * ({@code WxConfigBean}, loaded by the main screen on {@code GetWxConfigNewEvent}) says how:
 * reflux type 1 shows the counselor's WeChat number to copy, any other type opens the app's mini
 * program at the configured path. The config is kept in memory for the rest of the session.
 */
public class WxConfigUtils {
    private static WxConfigBean wxConfigBean;

    /**
     * Starts the flow. The main screen answers with the cached config or fetches it first.
     */
    public static void onBackFlow() {
        EventBus.getDefault().post(new GetWxConfigNewEvent());
    }

    /**
     * Reports the operation (for example "counselor") to the server, then starts the flow.
     */
    public static void onBackFlow(String operation) {
        onBackFlow(operation, "");
    }

    /**
     * Reports the operation with its extra string, then starts the flow.
     */
    public static void onBackFlow(String operation, String extendString) {
        EventBus.getDefault().post(new SaveUserOperationEvent(operation, extendString));
        onBackFlow();
    }

    /**
     * The config received in this session, or null before the first one.
     */
    public static WxConfigBean getWxConfigData() {
        return wxConfigBean;
    }

    /**
     * Keeps the received config and goes on with the flow at once.
     */
    public static void saveWxConfigAutoJump(WxConfigBean bean) {
        wxConfigBean = bean;
        dealWxJumpStep();
    }

    /**
     * Carries out the flow described by the kept config: type 1 shows the WeChat number dialog,
     * another type opens the mini program. Without a usable config WeChat is simply opened.
     */
    public static void dealWxJumpStep() {
        WxConfigBean bean = wxConfigBean;
        if (bean == null || bean.getData() == null) {
            openDefaultWx();
            return;
        }
        WxConfigBean.DataBean data = bean.getData();
        if (data.getRefluxType() == 1) {
            if (!TextUtils.isEmpty(data.getWxNum())) {
                ShowFlowDialogUtils.showCommonDialog(data.getTopImage(), data.getBaseImage(),
                        data.getWxText(), data.getWxNum());
            } else {
                openDefaultWx();
            }
        } else if (!TextUtils.isEmpty(data.getMiniprogramPath())) {
            WxShareUtil.openMiniProgram(data.getMiniprogramPath());
        } else {
            openDefaultWx();
        }
    }

    /**
     * The fallback when no config is available: opens WeChat, or says it is not installed.
     */
    public static void openDefaultWx() {
        Context context = BaseApplication.getContext();
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(context)) {
            WxShareUtil.openWx();
        } else {
            ToastUtil.showToastShort(context, "您的设备还未安装微信");
        }
    }
}
