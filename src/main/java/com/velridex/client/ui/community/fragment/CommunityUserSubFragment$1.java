package com.velridex.client.ui.community.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * This is the pull-to-refresh handler. LoadMoreHelp resets its paging before the reload. Whether a
 * pull may start is left to PtrDefaultHandler, given the list view.
 */
public class CommunityUserSubFragment$1 implements PtrHandler {
    public final CommunityUserSubFragment fragment;

    public CommunityUserSubFragment$1(CommunityUserSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {

        fragment.loadMoreHelper.onRefresh(() -> {
            CommunityUserSubFragment.requestLoad(fragment);
            return null;
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.rv, header);
    }
}
