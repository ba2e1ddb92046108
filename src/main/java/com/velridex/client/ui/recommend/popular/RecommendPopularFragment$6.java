package com.velridex.client.ui.recommend.popular;

import android.os.Bundle;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.module.recommend.HomeCourseBean;

public class RecommendPopularFragment$6 implements ItemClickListener {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$6(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Logged with the course id before the login check, so the tap is counted even when login
        // comes first.
        MobclickAgent.onEvent(fragment.getContext(), "home_Class",String.valueOf((((HomeCourseBean) fragment.courseAdapter.getItem(position)).getId())));
        if (BaseApplication.checkLogin(fragment.getContext())) {
            HomeCourseBean homeCourseBean = (HomeCourseBean) fragment.courseAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", homeCourseBean.getId());
            bundle.putInt("type", 1);
            fragment.openActivity(PublicClassActivity.class, bundle);
        }
    }
}
