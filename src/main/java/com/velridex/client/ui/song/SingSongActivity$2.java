package com.velridex.client.ui.song;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SingSongActivity$2 implements PtrHandler {
    public final SingSongActivity activity;

    public SingSongActivity$2(SingSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view,
            View view1) {
        // Refresh may start only while the song list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, activity.rv_song, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // LoadMoreHelp handles the refresh and issues the reload through the static requestSongs.
        activity.loadMoreHelper.onRefresh(() -> {
            SingSongActivity.requestSongs(activity);
            return null;
        });
    }
}
