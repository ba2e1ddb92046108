package com.velridex.client.ui.recommend.popular;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler for the fragment's list.
 */
public class RecommendPopularFragment$1 implements PtrHandler {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$1(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // No pull while the banner auto-plays or a refresh-button load runs.
        return (fragment.popularAdapter == null || !fragment.popularAdapter.isAutoScrolling()) && !fragment.refreshing && PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.mRecyclerView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        MobclickAgent.onEvent(this.fragment.getContext(), "home_down_refresh");
        // Set before the loads so the refresh button stays disabled until showVideos or
        // showVideoError. Every section reloads, and the scene banner comes from the network
        // rather than the cache.
        this.fragment.pullRefreshing = true;
        this.fragment.presenter.loadVideos(this.fragment.pageType);
        this.fragment.presenter.loadBooks();
        this.fragment.presenter.loadCourses();
        this.fragment.presenter.loadSongs();
        this.fragment.presenter.loadDubs();
        this.fragment.loadSceneBanner(false);
        this.fragment.presenter.loadSceneBannerConfig(3);
    }
}
