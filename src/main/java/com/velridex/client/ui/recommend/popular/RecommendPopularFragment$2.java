package com.velridex.client.ui.recommend.popular;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.AnimationUtil;

public class RecommendPopularFragment$2 extends RecyclerView.OnScrollListener {
    public final RecommendPopularFragment fragment;

    public RecommendPopularFragment$2(RecommendPopularFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

    }

    /**
     * Slides the festival image in once the scroll offset passes 800 px and out again below 150
     * px. The gap between the two thresholds stops it toggling near a single value. Nothing
     * happens while the image is gone.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (fragment.homeHappy.getVisibility() == View.VISIBLE) {
            if (fragment.happyHidden) {
                if (recyclerView.computeVerticalScrollOffset() > 800) {
                    fragment.homeHappy.startAnimation(AnimationUtil.moveToViewRightIn());
                    fragment.happyHidden = false;
                }
            } else {
                if (recyclerView.computeVerticalScrollOffset() < 150) {
                    fragment.homeHappy.startAnimation(AnimationUtil.moveToViewRightOut());
                    fragment.happyHidden = true;
                }
            }
        }
    }
}
