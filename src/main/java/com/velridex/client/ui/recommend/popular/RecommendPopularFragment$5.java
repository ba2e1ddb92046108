package com.velridex.client.ui.recommend.popular;

import android.os.Bundle;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.widgets.DragToActionLayout;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.module.recommend.HomeCourseBean;

public class RecommendPopularFragment$5 implements DragToActionLayout.OnDragListener {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$5(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrag(float per, float distanceY, float newDistance) {

    }

    /**
     * Finishing the drag opens the first course for logged-in users, and an empty course list does
     * nothing. The analytics event is sent either way.
     */
    @Override
    public void onFinish() {
        MobclickAgent.onEvent(fragment.getContext(), "home_Class");
        if (BaseApplication.checkLogin(fragment.getContext())) {
            if (fragment.courseAdapter.getDataList().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", ((HomeCourseBean) fragment.courseAdapter.getItem(0)).getId());
                bundle.putInt("type", 1);
                fragment.openActivity(PublicClassActivity.class, bundle);
            }
        }
    }
}
