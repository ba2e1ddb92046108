/*
 * When an animation ends, loads the image at url into the adapter's backgroundImage2, making
 * animated GIFs loop forever.
 */
package com.velridex.client1.ui.recommend.popular;

import android.animation.Animator;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.base.BaseApplication;

public class AnimationListener implements Animator.AnimatorListener {

    /**
     * Both fields must be set before the animation ends, and the adapter must already have bound a
     * banner row so that backgroundImage2 is set.
     */
    public String url;
    public RecommendPopularRvAdapter adapter;

    /**
     * Start, cancel and repeat do nothing; a cancelled Animator still calls onAnimationEnd, so the
     * image is loaded then too.
     */
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Returning false lets Glide set the result into the view itself; the listener only
        // changes the GIF loop count.
        Glide.with(BaseApplication.getAppContext()).load(url).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return configureGif((Drawable) resource);
            }

            private boolean configureGif(Drawable drawable) {
                if (drawable instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) drawable;
                    gifDrawable.setLoopCount(-1);
                }
                return false;
            }
        }).into(adapter.backgroundImage2);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
