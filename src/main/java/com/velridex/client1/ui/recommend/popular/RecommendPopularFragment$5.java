package com.velridex.client1.ui.recommend.popular;

import android.os.Bundle;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.module.recommend.HomeCourseBean;

public class RecommendPopularFragment$5 implements ItemClickListener {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$5(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The id is read for analytics before the login check, so every tap is logged. Type 1 matches
     * the other course launches.
     */
    @Override
    public void a(View view, int position) {
        //打开当前课程信息
        MobclickAgent.onEvent(fragment.getContext(), "home_Class", fragment.courseAdapter.g(position).getId() + "");
        if (BaseApplication.checkLogin(fragment.getContext())) {
            HomeCourseBean bean = fragment.courseAdapter.g(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.getId());
            bundle.putInt("type", 1);
            fragment.openActivity(PublicClassActivity.class, bundle);
        }
    }
}
