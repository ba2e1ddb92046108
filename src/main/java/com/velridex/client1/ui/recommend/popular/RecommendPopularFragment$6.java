package com.velridex.client1.ui.recommend.popular;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.widgets.DragToActionLayout;
import com.velridex.client.ui.dub.DubActivity;

/**
 * Finishing the drag opens DubActivity, but only for a logged-in user.
 */
public class RecommendPopularFragment$6 implements DragToActionLayout.OnDragListener {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$6(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (BaseApplication.checkLogin(fragment.getContext())) {
            RecommendPopularFragment.launchActivity(fragment, DubActivity.class);
        }
    }

    @Override
    public void onDrag(float offset, float percent, float total) {

    }
}
