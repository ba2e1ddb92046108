package com.client.ytkorean.module_experience.ui.web;

import com.client.ytkorean.library_base.constants.Constants;

import unnamed.StringHelper;

public class MvpWebViewActivity$JsOperation$1 implements Runnable {
    public final MvpWebViewActivity activity;

    @Override
    public void run() {
        activity.wvM.evaluateJavascript(StringHelper.newBuilder("javascript:getUidFromApp('").append(Constants.User.userId).append("')").toString(), null);
    }

    public MvpWebViewActivity$JsOperation$1(MvpWebViewActivity activity) {
        this.activity = activity;
    }
}
