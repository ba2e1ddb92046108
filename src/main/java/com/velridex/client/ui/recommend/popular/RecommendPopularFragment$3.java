package com.velridex.client.ui.recommend.popular;

import android.os.Bundle;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.module.recommend.HomeSongBean;
import com.velridex.client.ui.song.SingSongActivity;

public class RecommendPopularFragment$3 implements ItemClickListener {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$3(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The tap is logged even when not logged in. The song page opens only after the login check,
     * with the song's section id and name.
     */
    @Override
    public void onItemClick(View v, int position) {
        MobclickAgent.onEvent(fragment.getContext(), "home_music");
        if (BaseApplication.checkLogin(fragment.getContext())) {
            HomeSongBean homeSongBean = (HomeSongBean) fragment.songAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.SECTION_ID, homeSongBean.getSectionId());
            bundle.putString(Constants.SECTION_NAME, homeSongBean.getName());
            fragment.openActivity(SingSongActivity.class, bundle);
        }
    }
}
