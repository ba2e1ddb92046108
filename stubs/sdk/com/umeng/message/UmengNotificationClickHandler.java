// Stand-in for the Umeng push SDK (push is an outside service, not rebuilt here): only the members the app calls.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** What a tap on a push notification does; the app overrides these. */
public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
    }

    public void openActivity(Context context, UMessage msg) {
    }

    public void openUrl(Context context, UMessage msg) {
    }
}
