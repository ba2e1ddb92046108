package com.velridex.client.ui.community.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class CommunityCommentDetailActivity$2 implements PtrHandler {
    public final CommunityCommentDetailActivity activity;

    public CommunityCommentDetailActivity$2(CommunityCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View subView, View headerView) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.rv, headerView);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh goes through loadMoreHelper.onRefresh, which then calls loadComments with the
        // helper's page values.
        activity.loadMoreHelper.onRefresh(() -> {
            CommunityCommentDetailActivity.loadCommentsOf(activity);
            return null;
        });
    }
}
