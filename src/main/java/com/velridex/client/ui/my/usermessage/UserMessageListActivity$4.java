package com.velridex.client.ui.my.usermessage;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Runs once, after initData's 100 ms delay. The null check covers ptrframe having been cleared by
 * unbind() before the runnable fires.
 */
public class UserMessageListActivity$4 implements Runnable {
    public final UserMessageListActivity activity;

    public UserMessageListActivity$4(UserMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PtrFrameLayout ptrframe = activity.ptrframe;
        if (ptrframe != null) {
            ptrframe.autoRefresh();
        }

    }
}
