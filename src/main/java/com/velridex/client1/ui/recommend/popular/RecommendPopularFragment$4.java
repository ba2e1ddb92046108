package com.velridex.client1.ui.recommend.popular;

import android.os.Bundle;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.widgets.DragToActionLayout;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.module.recommend.HomeCourseBean;

/**
 * Finishing the drag opens the first course, like tapping the course card. It does nothing unless
 * the user is logged in and the course list has at least one item.
 */
public class RecommendPopularFragment$4 implements DragToActionLayout.OnDragListener {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$4(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        MobclickAgent.onEvent(fragment.getContext(), "home_Class");
        if (BaseApplication.checkLogin(fragment.getContext()) && fragment.courseAdapter.i().size() > 0) {
            //直接跳转到课程详情界面
            Bundle bundle = new Bundle();
            bundle.putInt("id", ((HomeCourseBean) fragment.courseAdapter.g(0)).getId());
            bundle.putInt("type", 1);
            fragment.openActivity(PublicClassActivity.class, bundle);
        }
    }

    @Override
    public void onDrag(float offset, float percent, float total) {

    }
}
