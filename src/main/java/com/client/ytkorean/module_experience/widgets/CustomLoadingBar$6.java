package com.client.ytkorean.module_experience.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the animation ends, resets progress to 0 and switches to state 3, then notifies the
 * listener if one is set.
 */
public class CustomLoadingBar$6 extends AnimatorListenerAdapter {
    public CustomLoadingBar bar;

    @Override
    public void onAnimationEnd(final Animator animation) {
        this.bar.progress = 0.0f;
        this.bar.state = 3;
        if (this.bar.listener != null) {
            this.bar.listener.onDownloadFinished();
        }
    }
}
