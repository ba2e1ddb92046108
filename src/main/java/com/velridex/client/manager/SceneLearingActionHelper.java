/*
 * Runs scene-lesson actions on views: slide, fade and shake animations, view removal, audio
 * through SceneMediaManager, and vibration. All methods are static and share one Handler, which
 * carries delayed audio, vibration and deferred view removal. They also share currentId, which
 * keeps bindAction from restarting the same audio twice in a row. Every duration and delay
 * argument is in seconds and is multiplied by 1000 to get milliseconds. stopAll resets currentId,
 * releases media and drops everything still queued on the handler.
 */
package com.velridex.client.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.velridex.client.R;
import com.velridex.client.utils.SceneMediaManager;
import com.velridex.client.widgets.AlphaBlurView;

import unnamed.StringHelper;

public class SceneLearingActionHelper {
    /**
     * The no-argument Handler is bound to the Looper of the thread that first loads this class.
     * cancelPending removes every callback on it at once, including posted view removals.
     */
    public static Handler handler = new Handler();

    /**
     * Id of the audio last started by bindAction; -1 means none, and stopAll resets it so the next
     * bind always plays.
     */
    public static int currentId = -1;

    /**
     * Hides the view at once but detaches it in a posted task, so removal runs after the current
     * callback has returned, such as the onAnimationEnd in doAction that calls this. If the view
     * has no parent by then, nothing is removed and Glide is not cleared.
     */
    public static void removeView(View view) {
        if (view != null) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
            handler.post(()->{
                ViewGroup parentView = ((ViewGroup) view.getParent());
                if (parentView != null) {
                    parentView.removeView(view);
                    // Glide's clear cancels the request and frees the image held for the view; an
                    // AlphaBlurView holds two inner image views, so both are cleared.
                    if (view instanceof ImageView) {
                        Glide.with(view.getContext()).clear(view);
                    }
                    if (view instanceof  AlphaBlurView) {
                        Glide.with(view.getContext()).clear(((AlphaBlurView) view).getNormalImageView());
                        Glide.with(view.getContext()).clear(((AlphaBlurView) view).getmBlurImageView());
                    }
                    Log.i("SceneLearingActionHelpe", StringHelper.newBuilder("removeView removeViewId ：").append(view.getId()).append("__").append(view.hashCode()).append("__").append(parentView.getChildCount()).toString());
                }
            });

        }
    }

    /**
     * Returns null for any act outside 3-6 and 9-12, so callers that add the result to a set must
     * pass a listed code. Offsets are fractions of the parent's size. Example: act 4 with
     * animDuration 0.3 and delay 1.2 moves the view from one parent width to the right into place
     * over 300 ms, after a 1200 ms offset.
     */
    public static Animation createTranslateAnimation(View view, int act, double animDuration, double delay) {
        if (view != null) {
            view.clearAnimation();
        }
        Animation translateAnimation = null;
        // 3-6 slide the view in from one side of its parent, 9-12 slide it out to one side
        switch (act) {
            // 3 enters from the left, 4 from the right, 5 from above, 6 from below.
            case 3: {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
            }
            break;
            case 4: {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);

            }
            break;
            case 5: {

                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0f);
            }
            break;
            case 6: {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0f);
            }
            break;

            // 9 leaves to the left, 10 to the right, 11 upward, 12 downward; each ends a full
            // parent size away.
            case 9: {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
            }
            break;
            case 10: {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
            }
            break;

            case 11: {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, -1.0f);
            }
            break;
            case 12: {
                translateAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f);
            }
            break;

            default:
                break;
        }
        if (translateAnimation != null) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            translateAnimation.setDuration((long) (animDuration * 1000));
            translateAnimation.setFillEnabled(true);
            // Fill-after keeps the view drawn at its end offset until its animation is cleared;
            // its layout position does not move.
            translateAnimation.setFillAfter(true);
            translateAnimation.setStartOffset((long) (delay * 1000));
        }
        return translateAnimation;
    }

    /**
     * Alpha runs from 0 to 1. Visibility is set in onAnimationStart rather than here, so it
     * changes only once the animation actually starts.
     */
    public static Animation createFadeInAnimation(View view, double duration, double delay) {
        if (view != null) {
            view.clearAnimation();
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration((long) (duration * 1000));
        alphaAnimation.setStartOffset((long) (delay * 1000));
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return alphaAnimation;
    }

    /**
     * Drops every queued task on the shared handler (delayed audio, vibration and posted removals
     * alike) and stops any running vibration; ctx must be non-null.
     */
    public static void cancelPending(Context ctx) {
        handler.removeCallbacksAndMessages(null);
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.cancel();
    }

    /**
     * currentId is reset so the next bindAction plays even with the same id as before.
     */
    public static void stopAll(Context ctx) {
        currentId = -1;
        SceneMediaManager.getInstance().releaseAll();
        cancelPending(ctx);
    }

    /**
     * Alpha runs from 1 to 0, and the view is set GONE in onAnimationEnd, so it ends hidden
     * instead of popping back to full alpha.
     */
    public static Animation createFadeOutAnimation(View view, double animDuration, double delay) {
        if (view != null) {
            view.clearAnimation();
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration((long) (animDuration * 1000));
        alphaAnimation.setStartOffset((long) (delay * 1000));
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return alphaAnimation;
    }

    /**
     * Starts audio only when toPlayId differs from currentId, then records the new id. Example:
     * with currentId 5, toPlayId 5 plays nothing; toPlayId 6 calls playAudio with actionId as the
     * audio action and sets currentId to 6. The click listener is set either way, replacing any
     * earlier one.
     */
    public static void bindAction(int actionId, int action, int toPlayId, String toPlay, View view, double delay, double duration) {
        if (currentId != toPlayId) {
            // Any running target animation is stopped before new audio starts; only action 2 binds
            // this image view through bindAminView.
            if(view instanceof ImageView){
                SceneMediaManager.getInstance().stopTargetViewAnim();
                if(action == 2) {
                    SceneMediaManager.getInstance().bindAminView((ImageView) view,2);
                }
            }
            playAudio(actionId,action, toPlay, delay, duration);
            currentId = toPlayId;
        }
        if (view != null) {
            // Clicks neither check nor change currentId, so every click plays again. For a view
            // that is not an image, an iv_video_icon found in its RelativeLayout parent is bound
            // instead.
            view.setOnClickListener((v) -> {
                if(view instanceof ImageView) {
                    SceneMediaManager.getInstance().bindAminView((ImageView) view, 2);
                }else if(view.getParent() instanceof RelativeLayout){
                    RelativeLayout parent = (RelativeLayout) view.getParent();
                    if(parent.findViewById(R.id.iv_video_icon) !=null && (parent.findViewById(R.id.iv_video_icon) instanceof ImageView)){
                        SceneMediaManager.getInstance().bindAminView((ImageView)parent.findViewById(R.id.iv_video_icon), 2);
                    }
                }
                // replay the audio right away on click
                playAudio(2,action, toPlay, 0, duration);
            });
        }
    }

    /**
     * Covers the same codes as isRemoveAction: 2 and 9 through 13.
     */
    public static boolean isSpecialAction(int action) {
        switch (action) {
            case 2:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13: {
                return true;
            }
            default: {
                return false;
            }
        }

    }

    /**
     * Codes 1 and 4, which playAudio handles by scheduling play with the flag true and by calling
     * releaseBgMedia.
     */
    public static boolean isAudioAction(int action) {
        switch (action) {
            case 1:
            case 4: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * True for 2 (immediate removal), 9 to 12 (slide-outs) and 13 (fade-out); doAction detaches
     * the view for these when its animation set ends.
     */
    public static boolean isRemoveAction(int action) {
        switch (action) {
            case 2:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Runs one main action and one parallel effect on a view. Translate, fade and shake animations
     * go into one AnimationSet started at the end. AlphaBlurView effects (action 8 and parallel 1,
     * 2, 4 and 6) run through that view's own methods instead. Example: action 10 and parallel 3,
     * with durations 0.5 and 0.4 and delays 0 and 0.2, give a 500 ms slide right plus a 400 ms
     * shake from 200 ms, then removal.
     */
    public static void doAction(View view, int action, double actionDuration, double actionDelay, int parallel, double parallelDuration, double parallelDelay, float parallelStartValue) {
        if (view == null) {
            return;
        }
        // The old listener is detached first, so an interrupted animation's onAnimationEnd cannot
        // remove the view later. An AlphaBlurView with an unfinished animation is given the new
        // action through updateVisibility.
        if (view.getAnimation() != null) {
            view.getAnimation().setAnimationListener(null);
            if (view instanceof AlphaBlurView) {
                if (!((AlphaBlurView) view).isAnimationDone()) {
                    ((AlphaBlurView) view).updateVisibility(action);
                }
            }
        }
        view.clearAnimation();
        Log.i("SceneLearingActionHelpe", new StringBuilder().append("doAction: ").append(view.hashCode()).append("__").append(view.getId()).append("__").append(action).append("__").append(parallel).append("__").append(isRemoveAction(action)).toString());
        // Passing false keeps each child's own interpolator, which the shake's CycleInterpolator
        // relies on.
        AnimationSet animationSet = new AnimationSet(false);
        switch (action) {
            // hide and remove the view
            case 2: {
                view.setVisibility(View.GONE);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                // Removal is posted as in removeView, and nothing is added to the set, so the set
                // stays empty unless the parallel shake is added.
                handler.post(()->{
                    ViewGroup parentView = ((ViewGroup) view.getParent());
                    if (parentView != null) {
                        parentView.removeView(view);
                        if (view instanceof ImageView) {
                            Glide.with(view.getContext()).clear(view);
                        }
                        if (view instanceof  AlphaBlurView) {
                            Glide.with(view.getContext()).clear(((AlphaBlurView) view).getNormalImageView());
                            Glide.with(view.getContext()).clear(((AlphaBlurView) view).getmBlurImageView());
                        }
                        Log.i("SceneLearingActionHelpe", StringHelper.newBuilder("removeView removeViewId ：").append(view.getId()).append("__").append(view.hashCode()).append("__").append(parentView.getChildCount()).toString());
                    }
                });
            }
            break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
            case 10:
            case 11:
            case 12: {
                animationSet.addAnimation(createTranslateAnimation(view, action, actionDuration, actionDelay));
            }
            break;
            // fade in unless already visible
            case 7: {
                if (view.getVisibility() != View.VISIBLE) {
                    animationSet.addAnimation(createFadeInAnimation(view, actionDuration, actionDelay));
                }
            }
            break;
            // Only an AlphaBlurView reacts to 8; for any other view nothing happens.
            case 8: {
                if (view instanceof AlphaBlurView) {
                    ((AlphaBlurView) view).fadeIn(actionDuration, actionDelay);
                }
            }
            break;
            // fade out
            case 13: {
                animationSet.addAnimation(createFadeOutAnimation(view, actionDuration, actionDelay));
            }
            break;
            default: {

            }
        }

        switch (parallel) {
            case 1: {
                if (view instanceof AlphaBlurView) {
                    ((AlphaBlurView) view).fadeToBlack(parallelDuration, parallelStartValue, parallelDelay, 0f);
                }
            }
            break;
            case 2: {
                if (view instanceof AlphaBlurView) {
                    ((AlphaBlurView) view).fadeOut(parallelDuration, parallelDelay);
                }
            }
            break;
            // shake horizontally
            case 3: {
                // The view's animation was already cleared above, and the set has not started, so
                // this call does not affect the set.
                view.clearAnimation();
                // Offsets the view between 5 pixels left and 5 right. CycleInterpolator repeats
                // this 15 times per second of duration; for example, 0.4 gives 6 cycles over 400
                // ms.
                Animation parallelAnimation = new TranslateAnimation(0, -5.0f, 0, 0);
                parallelAnimation.setInterpolator(new CycleInterpolator((float) (15.0 * parallelDuration)));
                parallelAnimation.setDuration((long) (parallelDuration * 1000));
                parallelAnimation.setStartOffset((long) (parallelDelay * 1000));
                animationSet.addAnimation(parallelAnimation);
            }
            break;
            case 4: {
                if (view instanceof AlphaBlurView) {
                    ((AlphaBlurView) view).fadeToWhite(parallelDuration, parallelStartValue, parallelDelay, 0f);
                }
            }
            break;
            case 6: {
                if (view instanceof AlphaBlurView) {
                    ((AlphaBlurView) view).resumeAnimation(parallelDuration, parallelDelay);
                }
            }
            break;
            default: {
            }
            break;
        }
        // Fires once the whole set ends, so slide-outs and fade-out finish before the view is
        // detached.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isRemoveAction(action)) {
                    removeView(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.setFillAfter(true);
        // An empty set, such as action 8 with no shake, is never started, so its listener and the
        // removal in it never run.
        if (!animationSet.getAnimations().isEmpty()) {
            view.startAnimation(animationSet);
        }
    }

    public interface OnActionAnimStartListener {
        void onStart();
    }

    /**
     * playAnim 1 slides in from the left, 3 slides out to the left, 4 slides in from the right, 5
     * slides out to the right and 6 fades in. Any other value builds an empty set that never
     * starts, so the listener is never called. The view must be non-null whenever a listed code is
     * passed.
     */
    public static void playAnimation(int playAnim, View view, double duration, double delay, OnActionAnimStartListener listener) {
        if (view != null) {
            if (view.getAnimation() != null) {
                view.getAnimation().setAnimationListener(null);
            }
            view.clearAnimation();
        }
        AnimationSet animationSet = new AnimationSet(false);
        switch (playAnim) {
            case 1: {
                animationSet.addAnimation(createTranslateAnimation(view, 3, duration, delay));
            }
            break;
            case 3: {
                animationSet.addAnimation(createTranslateAnimation(view, 9, duration, delay));
            }
            break;
            case 4: {
                animationSet.addAnimation(createTranslateAnimation(view, 4, duration, delay));
            }
            break;
            case 5: {
                animationSet.addAnimation(createTranslateAnimation(view, 10, duration, delay));
            }
            break;
            case 6: {
                animationSet.addAnimation(createFadeInAnimation(view, duration, delay));
            }
            break;
        }
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 3 and 5 are the two slide-outs, so only they detach the view on finishing.
                if (playAnim == 3 || playAnim == 5) {
                    removeView(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationSet.setFillAfter(true);
        if (!animationSet.getAnimations().isEmpty()) {
            view.startAnimation(animationSet);
        }
    }

    /**
     * Code 2 vibrates and code 1 wobbles the view; any other code does nothing.
     */
    public static void playFeedback(View view, Context ctx, int feedback, double duration, double delay) {
        switch (feedback) {
            // vibrate
            case 2: {
                // Posted with the delay on the shared handler, so cancelPending drops it if it has
                // not yet run. It vibrates for duration times 1000 ms; for example, 0.25 gives 250
                // ms.
                handler.postDelayed(()->{
                    long[] pattern = {(long) (duration * 1000.0D)};
                    Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(pattern[0]);
                },(long)(delay*1000));
            }
            break;
            // wobble the view
            case 1: {
                if (view != null) {
                    view.clearAnimation();
                }
                // Rotates about the view's centre between 1 degree either way, 15 cycles per
                // second of duration; for example, 0.2 gives 3 cycles. Without fill-after, the
                // view returns to rest afterwards.
                Animation blinkAnim = new RotateAnimation(0.0F,1.0F,Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);
                blinkAnim.setInterpolator(new CycleInterpolator((float) (15.0 * duration)));
                blinkAnim.setDuration((long) (duration * 1000));
                blinkAnim.setStartOffset((long) (delay * 1000));
                if (view != null) {
                    view.startAnimation(blinkAnim);
                }
            }
            break;

            default: {

            }
        }
    }

    /**
     * For audioAction 1, 2 and 3, SceneMediaManager.play is posted after delay seconds, with the
     * flag true for 1 and false for 2 and 3. Action 4 calls releaseBgMedia at once, and other
     * values do nothing. Even a delay of 0 posts, so cancelPending can still drop the play.
     */
    public static void playAudio(int audioAction, int action, String toPlay, double delay, double duration) {
        switch (audioAction) {
            case 1:
                handler.postDelayed(()->{
                    SceneMediaManager.getInstance().play(action, toPlay, true, duration);
                },(long)(delay*1000));
                break;
            case 4:
                SceneMediaManager.getInstance().releaseBgMedia();
                break;
            case 2:
            case 3: {
                Log.i("SceneLearingActionHelpe", "audioActionToPlay: "+delay);
                handler.postDelayed(()->{
                    SceneMediaManager.getInstance().play(action, toPlay, false, duration);
                },(long)(delay*1000));
                break;
            }
            default:
                break;
        }
    }
}
