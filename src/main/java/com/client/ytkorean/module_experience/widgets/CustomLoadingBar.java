/*
 * Draws a circular download-style indicator whose picture depends on an integer state and a
 * progress value, both read in onDraw. onSizeChanged derives the circle geometry from the view
 * size. start switches to state 1 and plays an overshooting animator; when that ends,
 * restartAnimator loops linear animators of duration milliseconds while the state stays 1, also
 * projecting downloadedSize from totalSize. reset returns to state 0 and drops the animator, which
 * stops the loop. Each animator writes its fraction into progress and invalidates the view; the
 * nested listener classes do the same, and one moves to state 3 and notifies
 * OnDownloadStateListener.
 */
package com.client.ytkorean.module_experience.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.velridex.client.module_experience.R;

import moe.codeest.enviews.ENDownloadView;

import unnamed.StringHelper;

public class CustomLoadingBar extends ENDownloadView {

    /**
     * Applied by the constructor, so a printed size carries the suffix "b" until unit is changed.
     */
    public static final ENDownloadView.DownloadUnit DEFAULT_UNIT = ENDownloadView.DownloadUnit.B;

    //画弧的线
    public Paint linePaint;
    //弧背景
    public Paint bgPaint;
    //下载
    public Paint textPaint;

    /**
     * Square around the circle, built in onSizeChanged and used by the state 1 arc; it is null
     * before the first size change.
     */
    public RectF arcBounds;
    public ValueAnimator animator;

    /**
     * Interpolated fraction of the current animator, written on each frame and read by onDraw to
     * place every stroke.
     */
    public float progress;

    public float viewWidth;
    public float viewHeight;
    public float centerX;
    public float centerY;
    public float radius;
    public float unitSize;
    public float textOffset;
    public int textSize;
    /**
     * Selects what onDraw paints: 0 the arrow and its drop animation, 1 the growing arc, 2 a tick
     * with the size text, 3 the morph back to the arrow; any other value draws only the base view.
     */
    public int state;

    /**
     * When unit is not NONE and totalSize is above 0, the looping animator sets downloadedSize to
     * totalSize times progress, and state 2 prints it.
     */
    public double totalSize;
    public double downloadedSize;
    public ENDownloadView.DownloadUnit unit;

    public OnDownloadStateListener listener;
    /**
     * Length in milliseconds of each looping cycle, 2000 from the constructor. restartAnimator
     * reads it every cycle, so a change applies from the next one.
     */
    public int duration;

    /**
     * Delegates to the AttributeSet constructor with no attributes, so the defaults apply.
     */
    public CustomLoadingBar(Context context) {
        this(context, null);
    }

    public CustomLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Missing attributes fall back to the defaults given here. Widths and text size are read
        // as plain integers and used as pixel values by the paints.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.download);
        int mLineColor = array.getColor(R.styleable.download_download_line_color, 0xffffffff);
        int mLineBgColor = array.getColor(R.styleable.download_download_bg_line_color, 0xff3a3f45);
        int mTextColor = array.getColor(R.styleable.download_download_text_color, 0xffffffff);
        int mLine = array.getInteger(R.styleable.download_download_line_width, 9);
        int mBgLine = array.getInteger(R.styleable.download_download_bg_line_width, 9);
        int mTextSize = array.getInteger(R.styleable.download_download_text_size, 14);
        // The TypedArray is recycled only after every value has been copied out, since it must not
        // be read after recycling.
        array.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(mLine);

        bgPaint = StringHelper.createPaint(linePaint, mLineColor, Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStrokeWidth(mBgLine);

        textPaint = StringHelper.createPaint(bgPaint, mLineBgColor, Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mTextColor);
        textPaint.setTextSize(mTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Path path = new Path();
        // Kept as the full size that states 1 and 2 scale textPaint toward or away from.
        textSize = mTextSize;

        // State 0 with progress 0 draws the idle arrow before any animation runs.
        state = 0;

        unit = DEFAULT_UNIT;

        duration = 2000;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        // Radius comes from the width alone, so the circle spans 5/6 of the width, and a view
        // shorter than that clips it. For example, 120 by 120 gives center (60, 60), radius 50,
        // unitSize about 16.67, textOffset about 6.11, and arcBounds from 10 to 110 on both axes.
        radius = viewWidth * 5 / 12;
        unitSize = radius / 3;
        textOffset = unitSize * 4.4f / 12;
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        float offsetWidth = textOffset * 6;
        RectF textBounds = new RectF(centerX - offsetWidth, 0, centerX + offsetWidth, viewHeight);
    }

    @Override
    public void reset() {
        progress = 0;
        state = 0;

        if (animator != null) {
            // Listeners are removed before cancel because cancelling ends the animator, which
            // would otherwise run the end listener and restart the loop; with them gone and state
            // 0, nothing starts again.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }
    }

    @Override
    public void start() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
            animator = null;
        }
        state = 1;
        // Opening sweep of 1.5 s with an overshoot, so progress may briefly pass 1 before
        // settling. Only the fraction is read; the 1 to 100 range itself is not used.
        animator = ValueAnimator.ofFloat(1f, 100.f);
        animator.setDuration(1500);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                progress = animator.getAnimatedFraction();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Forcing state 1 here means the linear loop starts even if state was changed
                // while this animator ran.
                state = 1;
                restartAnimator(CustomLoadingBar.this);
            }
        });
        animator.start();
    }

    @Override
    public int getCurrentState() {
        return state;
    }

    public void setOnDownloadStateListener(OnDownloadStateListener listener) {
        this.listener = listener;
    }

    // Repeats the linear loading animation for as long as the state stays 1
    public static void restartAnimator(final CustomLoadingBar bar) {
        // Same teardown as reset, so the old animator's end listener cannot start a second loop.
        if (bar.animator != null) {
            bar.animator.removeAllListeners();
            bar.animator.removeAllUpdateListeners();
            if (bar.animator.isRunning()) {
                bar.animator.cancel();
            }
            bar.animator = null;
        }
        if (bar.state == 1) {
            bar.animator = ValueAnimator.ofFloat(1f, 100.f);
            bar.animator.setDuration(bar.duration);
            bar.animator.setInterpolator(new LinearInterpolator());
            bar.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    bar.progress = animator.getAnimatedFraction();
                    // Example: totalSize 50 and progress 0.3 give downloadedSize 15. With unit
                    // NONE or totalSize 0, the value is left as it was.
                    if (bar.unit != ENDownloadView.DownloadUnit.NONE) {
                        if (bar.totalSize > 0) {
                            bar.downloadedSize = bar.totalSize * bar.progress;
                        }
                    }
                    bar.invalidate();
                }
            });
            bar.animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each cycle starts again from progress near 0, so the arc regrows every
                    // duration milliseconds; reset breaks the chain by removing this listener
                    // first.
                    bar.state = 1;
                    restartAnimator(bar);
                }
            });
            bar.animator.start();
        }
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (state) {
            case 0:
                // Below 0.4 the arrow's shaft shrinks from both ends, with unitSize u, at 1.3u/0.4
                // per unit of progress. The ends meet at centerY - 0.3u when progress reaches 0.4,
                // exactly where the next phase draws a dot.
                if (progress <= 0.4) {
                    canvas.drawCircle(centerX, centerY, radius, bgPaint);

                    canvas.drawLine(centerX - unitSize, centerY, centerX, centerY + unitSize, linePaint);
                    canvas.drawLine(centerX, centerY + unitSize, centerX + unitSize, centerY, linePaint);
                    canvas.drawLine(centerX, centerY + unitSize - ((unitSize * 1.3f) / 0.4f) * progress, centerX, centerY - (unitSize * 1.6f) + ((unitSize * 1.3f) / 0.4f) * progress, linePaint);

                } else if (progress <= 0.6) {
                    // From 0.4 to 0.6 the chevron flattens. At 0.6 the left end reaches centerX -
                    // 2.2u and the middle rises to centerY, giving the straight line drawn in the
                    // next phase.
                    canvas.drawCircle(centerX, centerY, radius, bgPaint);

                    canvas.drawCircle(centerX, centerY - unitSize * 0.3f, 2, linePaint);
                    canvas.drawLine(centerX - unitSize - (progress - 0.4f) * ((1.2f * unitSize) / 0.2f), centerY, centerX, centerY + unitSize - (progress - 0.4f) * ((1 * unitSize) / 0.2f), linePaint);
                    canvas.drawLine(centerX, centerY + unitSize - (progress - 0.4f) * (1 * unitSize / 0.2f), StringHelper.scaleOffsetFloat(progress,0.4f,1.2f * unitSize / 0.2f,centerX + unitSize), centerY, linePaint);
                } else if (progress <= 1.0f) {
                    canvas.drawCircle(centerX, centerY, radius, bgPaint);

                    // cc makes the dot rise from centerY - 0.3u at progress 0.6 to centerY -
                    // radius at 1.0, the top of the circle.
                    final float cc = ((radius - unitSize * 0.3f) / 0.4f);
                    canvas.drawCircle(centerX, centerY - unitSize * 0.3f - (progress - 0.6f) * cc, 2, linePaint);
                    canvas.drawLine(centerX - unitSize*2.2f, centerY, centerX + unitSize*2.2f, centerY, linePaint);
                } else {
                    // Past 1 the dot keeps rising above the circle at 3u per unit of progress.
                    canvas.drawCircle(centerX, centerY, radius, bgPaint);
                    canvas.drawCircle(centerX, centerY - radius - unitSize * 3f * (progress - 1), 3, linePaint);
                    canvas.drawLine(centerX - unitSize*2.2f, centerY, centerX + unitSize*2.2f, centerY, linePaint);
                }

                break;
            case 1:
                // Text size grows linearly to textSize over the first 0.2 of progress; for
                // example, textSize 14 at progress 0.1 gives 7.
                if (progress <= 0.2) {
                    textPaint.setTextSize(textSize / 0.2f * progress);
                }
                canvas.drawCircle(centerX, centerY, radius, bgPaint);
                // The arc starts at the top (-90 degrees) and sweeps clockwise in proportion to
                // progress.
                canvas.drawArc(arcBounds, -90, 359.99f * progress, false, linePaint);
                canvas.save();
                canvas.restore();
                break;
            case 2:
                canvas.drawCircle(centerX, centerY, radius, linePaint);
                if (progress <= 0.5) {
                    // Text shrinks from textSize and reaches 0 at progress 0.2; above 0.5 it is
                    // held at 0.
                    textPaint.setTextSize(textSize - textSize / 0.2f * progress);
                } else {
                    textPaint.setTextSize(0);
                }
                if (unit != ENDownloadView.DownloadUnit.NONE) {
                    if (downloadedSize > 0) {
                        // The size is printed with two decimals and a lower-case unit, so 15 with
                        // unit MB gives "15.00 mb". String.format uses the default locale, so the
                        // decimal mark can differ.
                        String text = String.format("%.2f", downloadedSize);
                        switch (unit) {
                            case GB:
                                text += " " + "gb";
                                break;
                            case MB:
                                text += " " + "mb";
                                break;
                            case KB:
                                text += " " + "kb";
                                break;
                            case B:
                            default:
                                text += " " + "b";
                                break;
                        }
                        canvas.drawText(text, centerX, centerY + (unitSize * 1.4f), textPaint);
                    }
                }

                // Both strokes share the point (centerX - 0.5u, centerY + 0.65u times progress)
                // and fold the flat line into a tick as progress goes to 1.
                canvas.drawLine(centerX - (unitSize * 2.2f) + (unitSize * 1.2f) * progress, centerY, centerX - unitSize * 0.5f, centerY + (unitSize * 0.5f) * progress * 1.3f, linePaint);
                canvas.drawLine(centerX - unitSize * 0.5f, centerY + (unitSize * 0.5f) * progress * 1.3f, centerX + unitSize * 2.2f - unitSize * progress, centerY - unitSize * progress * 1.3f, linePaint);


                break;
            case 3:
                canvas.drawCircle(centerX, centerY, radius, bgPaint);
                // At progress 1 these three strokes land on the state 0 start picture: the wings
                // meet at (centerX, centerY + u) and the shaft runs up to centerY - 1.6u.
                canvas.drawLine(centerX - unitSize, centerY, centerX - unitSize * 0.5f + unitSize * 0.5f * progress, centerY + unitSize * 0.65f + unitSize * 0.35f * progress, linePaint);
                canvas.drawLine(centerX - unitSize * 0.5f + unitSize * 0.5f * progress, centerY + unitSize * 0.65f + unitSize * 0.35f * progress, centerX + unitSize * 1.2f - unitSize * 0.2f * progress, centerY - unitSize * 1.3f + unitSize * 1.3f * progress, linePaint);
                canvas.drawLine(centerX - unitSize * 0.5f + unitSize * 0.5f * progress, centerY + unitSize * 0.65f + unitSize * 0.35f * progress, centerX - unitSize * 0.5f + unitSize * 0.5f * progress, centerY + unitSize * 0.65f - unitSize * 2.25f * progress, linePaint);
                break;
            default:
                break;
        }
    }


    /**
     * Called by FinishOnAnimationEndListener when its animation ends, after the state becomes 3.
     */
    public interface OnDownloadStateListener {
        void onDownloadFinished();
    }

    public enum DownloadUnit {
        GB,
        MB,
        KB,
        B,
        NONE
    }

    /**
     * Reusable progress updater. bar must be assigned before the animator first fires, since
     * onAnimationUpdate dereferences it.
     */
    static class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public CustomLoadingBar bar;

        @Override
        public void onAnimationUpdate(final ValueAnimator animator) {
            this.bar.progress = animator.getAnimatedFraction();
            this.bar.invalidate();
        }
    }

    static class FinishOnAnimationEndListener extends AnimatorListenerAdapter {
        public CustomLoadingBar bar;

        @Override
        public void onAnimationEnd(final Animator animation) {
            // progress is zeroed together with the switch to state 3 so the finish morph in onDraw
            // starts from its first frame. This listener does not invalidate, so the new picture
            // appears on the next redraw.
            this.bar.progress = 0.0f;
            this.bar.state = 3;
            // The callback is optional; with no listener set, only the fields change.
            if (this.bar.listener != null) {
                this.bar.listener.onDownloadFinished();
            }
        }
    }
}
