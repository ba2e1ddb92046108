package com.velridex.client1.ui.recommend.popular;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh for the whole page.
 */
public class RecommendPopularFragment$1 implements PtrHandler {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$1(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refused while the adapter is auto-scrolling or a row refresh is spinning, so the two
        // loads never overlap.
        if (fragment.adapter != null && fragment.adapter.isAutoScrolling()) {
            return false;
        }
        return !fragment.refreshing
                && PtrDefaultHandler.a(fragment.mRecyclerView);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //获取视频数据
        MobclickAgent.onEvent(fragment.getContext(), "home_down_refresh");
        // Set before any load starts so that row refresh taps are ignored until showVideos or
        // showVideoError clears it. Every section reloads on one pull.
        fragment.pullRefreshing = true;
        fragment.presenter.loadPopularVideos(fragment.type);
        fragment.presenter.loadBooks();
        fragment.presenter.loadCourses();
        fragment.presenter.loadSongs();
        fragment.presenter.loadDubs();
        fragment.loadSceneBanner(false);
        fragment.presenter.loadSceneById(3);
    }
}
