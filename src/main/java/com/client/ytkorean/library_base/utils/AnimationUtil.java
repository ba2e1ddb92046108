package com.client.ytkorean.library_base.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Ready-made view animations.
 */
public class AnimationUtil {
    private static final long MOVE_DURATION = 500;

    /**
     * Slides a view in from its own width to the right back into place; it stays there.
     */
    public static Animation moveToViewRightIn() {
        return move(1f, 0f);
    }

    /**
     * Slides a view out to the right by its own width; it stays there.
     */
    public static Animation moveToViewRightOut() {
        return move(0f, 1f);
    }

    /**
     * Scales the view from from to to and settles at end, over duration ms, and returns the
     * started animation.
     */
    public static AnimatorSet startScaleAnimation(View view, float from, float to, float end, int duration,
                                                  AnimatorListenerAdapter listener) {
        return startScaleAnimation(view, from, to, end, duration, false, listener);
    }

    /**
     * As above; with show true the view is made visible when the animation starts.
     */
    public static AnimatorSet startScaleAnimation(View view, float from, float to, float end, int duration,
                                                  boolean show, AnimatorListenerAdapter listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", from, to, end),
                ObjectAnimator.ofFloat(view, "scaleY", from, to, end));
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        set.start();
        return set;
    }

    private static Animation move(float fromXDelta, float toXDelta) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta, Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(MOVE_DURATION);
        animation.setFillAfter(true);
        return animation;
    }
}
