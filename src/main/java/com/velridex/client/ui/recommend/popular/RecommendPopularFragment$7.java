package com.velridex.client.ui.recommend.popular;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.widgets.DragToActionLayout;
import com.velridex.client.ui.dub.DubActivity;

public class RecommendPopularFragment$7 implements DragToActionLayout.OnDragListener {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$7(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrag(float per, float distanceY, float newDistance) {

    }

    /**
     * Finishing the drag opens the dub page, only for logged-in users.
     */
    @Override
    public void onFinish() {
        if (BaseApplication.checkLogin(fragment.getContext())) {
            RecommendPopularFragment.navigateTo(fragment, DubActivity.class);
        }
    }
}
