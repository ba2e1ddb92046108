/*
 * A full-screen overlay view that plays the particle explosion over a target view. explode
 * captures the target into a bitmap, builds an ExplosionAnimator over the target's visible
 * rectangle shifted up by the status bar height, and starts it. When the animation starts, the
 * field adds itself to the activity's content container and fades the target out. When it ends,
 * the field removes itself and fades the target back in. onDraw hands the canvas to the animator,
 * so explode must run before the field is drawn, and the context must be an Activity.
 */
package com.velridex.client.ui.fiftytones.fiftygame.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.client.ytkorean.library_base.utils.StatusBarUtil;

public class ExplosionField extends View {
    /**
     * This canvas is static and shared by every field, and the lock in captureBitmap stops two
     * captures from binding it at the same time.
     */
    public static final Canvas offscreenCanvas = new Canvas();
    public ExplosionAnimator animator;

    public ExplosionField(Context ctx) {
        super(ctx);
    }


    public final void removeSelf(Activity activity) {
        final ViewGroup contentView = activity.findViewById(android.R.id.content);
        contentView.removeView(this);
    }

    /**
     * Captures given View's image into bitmap.
     */
    public final Bitmap captureBitmap(View targetView) {
        // The bitmap takes the target's current size, so the target must already be laid out,
        // because Bitmap.createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            synchronized (offscreenCanvas) {
                offscreenCanvas.setBitmap(bitmap);
                targetView.draw(offscreenCanvas);
                // Unbinding leaves the shared canvas with no reference to the captured bitmap.
                offscreenCanvas.setBitmap(null);
            }
        }
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        animator.drawParticles(canvas);
    }

    public final void addSelf(Activity activity) {
        final ViewGroup contentView = activity.findViewById(android.R.id.content);
        contentView.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void addTo(ExplosionField field, Activity activity) {
        field.addSelf(activity);
    }

    public static void removeFrom(ExplosionField field, Activity activity) {
        field.removeSelf(activity);
    }

    /**
     * Start exploding targetView.
     */
    public void explode(final View targetView, final AnimatorListenerAdapter listener) {
        final Rect rect = new Rect();
        targetView.getGlobalVisibleRect(rect);

        // hack: adjust Y by status bar height
        rect.offset(0, -StatusBarUtil.getStatusBarHeight(getContext()));
        animator = new ExplosionAnimator(this, captureBitmap(targetView), rect);
        // When the caller passes a listener, it runs before the field's own work in each callback.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
                ExplosionField.addTo(ExplosionField.this, (Activity) getContext());
                targetView.animate().alpha(0f).setDuration(150).start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
                ExplosionField.removeFrom(ExplosionField.this, (Activity) getContext());
                targetView.animate().alpha(1f).setDuration(150).start();
            }

            // This only forwards the event. The overlay is still removed and the target faded back
            // in, because ValueAnimator.cancel also fires onAnimationEnd.
            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
        animator.start();
    }


}
