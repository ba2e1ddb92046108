package com.velridex.client.ui.my.usermessage;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler for the list. Refresh is allowed only when the list check passes, and it
 * always restarts from page 1.
 */
public class UserMessageListActivity$3 implements PtrHandler {
    public final UserMessageListActivity activity;

    public UserMessageListActivity$3(UserMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.rvMessage, footer);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reset before the request so showMessages treats the reply as the first page.
        this.activity.pageIndex = 1;
        UserMessagePresenter presenter = this.activity.presenter;
        if (presenter != null) {
            presenter.loadMessages(20, this.activity.pageIndex, 1, this.activity.messageType);
        }

    }
}
