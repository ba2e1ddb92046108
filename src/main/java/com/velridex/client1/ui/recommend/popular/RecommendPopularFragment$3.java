package com.velridex.client1.ui.recommend.popular;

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
     * The event is logged before the login check, so logged-out taps count too. The song's section
     * id and name are what open SingSongActivity at that section.
     */
    @Override
    public void a(View view, int position) {
        //页面跳转
        MobclickAgent.onEvent(fragment.getContext(), "home_music");
        if (BaseApplication.checkLogin(fragment.getContext())) {
            HomeSongBean bean = fragment.songAdapter.g(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.KEY_SECTION_ID, bean.getSectionId());
            bundle.putString(Constants.KEY_SECTION_NAME, bean.getName());
            fragment.openActivity(SingSongActivity.class, bundle);
        }
    }
}
