/*
 * Shows one image as a sharp layer over a blurred copy, with a solid colour layer on top that can
 * fade to black or white. All four children fill the FrameLayout, and the order they are added in
 * sets their stacking. loadImage fills the sharp and blurred layers from the same URL through
 * Glide. The fade methods animate alpha on the sharp layer or the colour layer. They record which
 * effect ran in mode, and the start alpha in blackAlpha or whiteAlpha, so resumeAnimation can undo
 * it. animationDone tracks only the most recent animation, and updateVisibility drops any
 * animation and returns to a still state.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;
import com.velridex.client.manager.SceneLearingActionHelper;
import com.velridex.client.utils.BlurUtils;

public class AlphaBlurView extends FrameLayout {

    public ImageView blurImageView;

    public ImageView normalImageView;

    public ImageView getNormalImageView() {
        return normalImageView;
    }

    public ImageView getmBlurImageView() {
        return blurImageView;
    }

    public ImageView backgroundView;
    public View overlayView;

    /**
     * Starts true, is set false when any fade starts, and turns true again only when the current
     * animation of the faded layer ends, or on updateVisibility.
     */
    public boolean animationDone = true;

    public Context context;

    /**
     * The alpha the black layer was faded to; resumeAnimation fades it back down to 0 from this
     * value.
     */
    public float blackAlpha;

    public float whiteAlpha;

    public AlphaBlurView(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public AlphaBlurView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public AlphaBlurView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Later children draw on top, so the z-order from bottom to top is blur, sharp, inflated
     * overlay, colour layer. Every constructor calls this only after the context field is set,
     * because this method reads that field.
     */
    public final void initViews() {
        //模糊的底图
        blurImageView = new ImageView(context);
        blurImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        blurImageView.setVisibility(View.VISIBLE);
        addView(blurImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        //上面的原画
        normalImageView = new ImageView(context);
        normalImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        normalImageView.setVisibility(View.VISIBLE);
        addView(normalImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        overlayView = View.inflate(context, R.layout.item_scene_yanjing_view, null);
        overlayView.setVisibility(View.GONE);
        addView(overlayView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        backgroundView = new ImageView(context);
        backgroundView.setVisibility(GONE);
        addView(backgroundView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 1 means black, 2 means fade out and 4 means white. The default 0, or any other value, makes
     * resumeAnimation do nothing.
     */
    public int mode;

    private static final String TAG = "AlphaBlurView";

    /**
     * Kept so the previous blur request can be cleared before a new one, which stops an older load
     * from replacing a newer blurred bitmap.
     */
    private SimpleTarget<Bitmap> blurTarget;

    public void loadImage(String url, final float radius) {
        // A null or empty URL returns early, so both layers keep their current images.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The suffix test is case-sensitive and runs on the whole URL. A GIF needs a custom target
        // here, so this code sets and starts the drawable itself.
        if (url.endsWith("gif")) {
            Glide.with(context).asGif().load(url).skipMemoryCache(false).into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(@NonNull GifDrawable resouce, @Nullable Transition<? super GifDrawable> transition) {
                    showGif(resouce);
                }

                public void showGif(@NonNull GifDrawable resouce) {
                    resouce.setLoopCount(0);
                    normalImageView.setImageDrawable(resouce);

                    resouce.start();
                }
            });
        } else {
            Glide.with(context).load(url).skipMemoryCache(false).into(normalImageView);
        }
        if (blurTarget != null) {
            Glide.with(context).clear(blurTarget);
        }
        // If the screen is under 1920 wide and under 1080 high, the bitmap is decoded at screen
        // size; otherwise at 1080x1920. For example, 720x1000 gives 720x1000, and 1080x2340 fails
        // the height test and gives 1080x1920.
        Glide.with(context)
                .asBitmap()
                .override(1920 > DensityUtil.getScreenWidth(context) && 1080 > DensityUtil.getScreenHeight(context) ?
                        DensityUtil.getScreenWidth(context) : 1080, 1920 > DensityUtil.getScreenWidth(context) && 1080 > DensityUtil.getScreenHeight(context) ?
                        DensityUtil.getScreenHeight(context) : 1920)
                .skipMemoryCache(false)
                .load(url)
                .into(blurTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        applyBlur(resource);
                    }

                    public void applyBlur(@NonNull Bitmap resource) {
                        // The radius is multiplied by 25 before blurring, so a radius of 0.4
                        // reaches BlurUtils as 10.
                        blurImageView.setImageBitmap(BlurUtils.blurBitmap(context, resource, radius * 25));
                    }
                });
    }


    /**
     * 淡入, 模糊层 -> 正常层 渐变
     * fadeIn 渐入
     */
    public void fadeIn(double time, double delta) {
        // Cancelling the earlier animation first means its late end callback no longer matches the
        // view's current animation, so it is ignored below.
        normalImageView.clearAnimation();
        animationDone = false;

        // Times come in seconds and are turned into milliseconds. For example, time 0.5 and delta
        // 0.2 give a 500 ms fade after a 200 ms delay. fillAfter keeps the final alpha once the
        // fade ends. mode is left unchanged.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration((long) (time * 1000));
        animation.setFillAfter(true);
        animation.setStartOffset((long) (delta * 1000));

        normalImageView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A fade that was cleared for a newer one posts its end later; only the current one
                // counts.
                if (normalImageView.getAnimation() == animation) animationDone = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The layer is made visible because fadeOut or updateVisibility may have set it to GONE.
        normalImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 渐出,  正常层 -> 模糊层 渐变
     * fadeOut 渐出
     */
    public void fadeOut(double time, double delta) {
        animationDone = false;
        // Recorded so that resumeAnimation undoes this fade by calling fadeIn.
        mode = 2;
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration((long) (time * 1000));
        animation.setFillAfter(true);
        animation.setStartOffset((long) (delta * 1000));

        // startAnimation replaces any running animation on the view, so the replaced animation's
        // listener fails the identity check below.
        normalImageView.startAnimation(animation);
        Log.i(TAG, "onAnimationEnd: 开始高斯动画");
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (normalImageView.getAnimation() != animation) return;
                // The sharp layer is hidden after the fade, which leaves only the blurred layer
                // showing.
                normalImageView.setVisibility(View.GONE);
                animationDone = true;
                Log.i(TAG, "onAnimationEnd: 高斯了");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        normalImageView.setVisibility(View.VISIBLE);
    }

    /**
     * 渐黑, 模糊层 -> 隐藏 正常层 -> 黑色
     * fadeToBlack 渐黑
     */
    public void fadeToBlack(double preTime, float preAlpha, double delta, float endAlpha) {
        mode = 1;
        // The start value is stored so a later resume knows which alpha to fade back from.
        blackAlpha = preAlpha;
        backgroundView.clearAnimation();
        animationDone = false;
        // The black background fills the top layer, and only its alpha is animated.
        backgroundView.setBackgroundColor(Color.BLACK);

        // The fade runs from endAlpha to preAlpha. For example, fadeToBlack(1, 0.6f, 0, 0f) takes
        // the black layer from 0 to 0.6 over 1000 ms, and fillAfter holds it at 0.6.
        AlphaAnimation preAnimation = new AlphaAnimation(endAlpha, preAlpha);
        preAnimation.setDuration((long) (preTime * 1000));
        preAnimation.setFillAfter(true);
        preAnimation.setStartOffset((long) (delta * 1000));
        preAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (backgroundView.getAnimation() == animation) animationDone = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        backgroundView.startAnimation(preAnimation);
        // The layer is shown after the animation is attached, so its first visible frame already
        // uses the animated alpha.
        backgroundView.setVisibility(View.VISIBLE);
    }

    /**
     * 渐白, 模糊层 -> 隐藏 正常层 -> 白色
     * fadeToWhite 渐白
     */
    public void fadeToWhite(double preTime, float preAlpha, double delta, float endAlpha) {
        // This mirrors fadeToBlack with a white layer, and it records mode 4 and whiteAlpha
        // instead.
        mode = 4;
        whiteAlpha = preAlpha;
        backgroundView.clearAnimation();
        animationDone = false;
        backgroundView.setBackgroundColor(Color.WHITE);
        AlphaAnimation preAnimation = new AlphaAnimation(endAlpha, preAlpha);
        preAnimation.setDuration((long) (preTime * 1000));
        preAnimation.setFillAfter(true);
        preAnimation.setStartOffset((long) (delta * 1000));
        preAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (backgroundView.getAnimation() == animation) animationDone = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        backgroundView.startAnimation(preAnimation);
        backgroundView.setVisibility(View.VISIBLE);
    }

    /**
     * 回复状态, 渐黑, 渐白, 渐入, 渐出
     * resumeAnimation 回复状态
     */
    public void resumeAnimation(double time, double delta) {
        // For the colour modes, the stored alpha becomes the start and 0 the target. A black layer
        // held at 0.6 fades back to 0, and blackAlpha is then set to 0, so a second resume
        // animates from 0 to 0. Mode 2 replays fadeIn to bring back the sharp layer, and mode is
        // not reset.
        if (mode == 1) {
            fadeToBlack(time, 0, delta, blackAlpha);
        } else if (mode == 2) {
            fadeIn(time, delta);
        } else if (mode == 4) {
            fadeToWhite(time, 0, delta, whiteAlpha);
        }
    }

    public void updateVisibility(int mAssetsAction) {
        // Clearing both animations drops any alpha held by fillAfter, so the layers show at full
        // opacity right away.
        normalImageView.clearAnimation();
        backgroundView.clearAnimation();
        // For special actions only the blurred layer stays visible; otherwise the sharp layer
        // covers it.
        if (SceneLearingActionHelper.isSpecialAction(mAssetsAction)) {
            normalImageView.setVisibility(GONE);
        } else {
            normalImageView.setVisibility(VISIBLE);
        }

        backgroundView.setVisibility(GONE);
        blurImageView.setVisibility(VISIBLE);
        overlayView.setVisibility(GONE);

        // Set directly because cleared animations may never report an end that passes the identity
        // checks. mode is kept, so resumeAnimation still acts on the last recorded effect.
        animationDone = true;
    }

    public boolean isAnimationDone() {
        return animationDone;
    }

}
