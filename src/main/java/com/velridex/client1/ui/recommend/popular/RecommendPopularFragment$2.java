package com.velridex.client1.ui.recommend.popular;

import android.view.View;
import android.view.animation.Animation;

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
     * The float hides once the offset passes 800 px and comes back below 150 px; the gap stops it
     * flickering around a single threshold. homeHappyShown makes each animation play only once per
     * crossing.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (fragment.homeHappy.getVisibility() == View.VISIBLE) {
            if (fragment.homeHappyShown) {
                if (recyclerView.computeVerticalScrollOffset() > 800) {
                    Animation animation = AnimationUtil.moveToViewRightIn();
                    fragment.homeHappy.startAnimation(animation);
                    fragment.homeHappyShown = false;
                }
            } else {
                if (recyclerView.computeVerticalScrollOffset() < 150) {
                    Animation animation = AnimationUtil.moveToViewRightOut();
                    fragment.homeHappy.startAnimation(animation);
                    fragment.homeHappyShown = true;
                }
            }
        }
    }
}
