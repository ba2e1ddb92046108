package com.client.ytkorean.module_experience.widgets;

import android.animation.ValueAnimator;

/**
 * Uses the animated fraction as progress and redraws. bar must be assigned first.
 */
public class CustomLoadingBar$5 implements ValueAnimator.AnimatorUpdateListener {
    public CustomLoadingBar bar;

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        this.bar.progress = animator.getAnimatedFraction();
        this.bar.invalidate();
    }
}
