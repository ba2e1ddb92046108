package com.velridex.client.widgets;

import android.animation.ValueAnimator;
import android.util.Log;

import unnamed.StringHelper;

public class CircleProgressView$1 implements ValueAnimator.AnimatorUpdateListener {
    public CircleProgressView progressView;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires an animator that produces Integer values.
        progressView.progress = (int) valueAnimator.getAnimatedValue();
        Log.i(progressView.logTag, StringHelper.newBuilder("onAnimationUpdate: ").append(progressView.progress).toString());
        // The listener is notified before the redraw is requested, on every animation frame.
        if (progressView.listener!=null) progressView.listener.onProgress(progressView.progress);
        progressView.invalidate();
    }
}
