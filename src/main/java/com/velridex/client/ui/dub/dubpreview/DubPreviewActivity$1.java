package com.velridex.client.ui.dub.dubpreview;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class DubPreviewActivity$1 implements PtrHandler {

    public final DubPreviewActivity activity;

    public DubPreviewActivity$1(DubPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        // Whether a pull may start depends only on the state of mRecyclerView.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mRecyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        // Without details (first load or an earlier failure), a refresh fetches them, and
        // showVideoInfo then loads works. Otherwise only works reload.
        activity.loadMoreHelper.onRefresh(() -> {
            if (activity.videoDetail == null) {
                if (activity.presenter != null) {
                    activity.presenter.loadVideoInfo(activity.videoId);
                }
            } else {
                activity.loadWorkPage();
            }

            return null;
        });
    }
}
