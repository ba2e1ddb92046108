// Stand-in for the DecoView arc-chart library (not served by any registry): a plain view that draws its series as arcs.
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each series as an arc on one ring: from the start angle (0 at the top, turned by the
 * rotate angle) clockwise over its share of the total angle. Events move a series' value or fade
 * series in or out, animated after their delay.
 */
public class DecoView extends View {
    private final List<Series> mSeries = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private int mTotalAngle = 360;
    private int mRotateAngle = 0;

    public DecoView(Context context) {
        this(context, null);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Adds a series; returns its index for events.
     */
    public int addSeries(SeriesItem item) {
        mSeries.add(new Series(item));
        invalidate();
        return mSeries.size() - 1;
    }

    /**
     * Removes every series.
     */
    public void deleteAll() {
        mSeries.clear();
        invalidate();
    }

    /**
     * Plays an event after its delay.
     */
    public void addEvent(DecoEvent event) {
        postDelayed(() -> runEvent(event), event.getDelay());
    }

    /**
     * Sets the angle the series share (360 for a full ring) and how far the start point is
     * turned clockwise from the top.
     */
    public void configureAngles(int totalAngle, int rotateAngle) {
        mTotalAngle = totalAngle;
        mRotateAngle = rotateAngle;
        invalidate();
    }

    private void runEvent(DecoEvent event) {
        for (int i = 0; i < mSeries.size(); i++) {
            if (event.getIndex() != -1 && event.getIndex() != i) continue;
            Series series = mSeries.get(i);
            boolean move = event.getEventType() == DecoEvent.EventType.EVENT_MOVE;
            boolean show = event.getEventType() == DecoEvent.EventType.EVENT_SHOW && event.getShow();
            float from = move ? series.value : series.alpha;
            float to = move ? event.getEndPosition() : (show ? 1f : 0f);
            ValueAnimator animator = ValueAnimator.ofFloat(from, to);
            animator.setDuration(event.getDuration());
            animator.addUpdateListener(animation -> {
                if (move) {
                    series.value = (float) animation.getAnimatedValue();
                } else {
                    series.alpha = (float) animation.getAnimatedValue();
                }
                invalidate();
            });
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxWidth = 0;
        for (Series series : mSeries) maxWidth = Math.max(maxWidth, series.item.getLineWidth());
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - maxWidth) / 2f;
        if (radius <= 0) return;
        mArcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float startAngle = 270 + mRotateAngle;
        for (Series series : mSeries) {
            SeriesItem item = series.item;
            float range = item.getMaxValue() - item.getMinValue();
            if (series.alpha <= 0 || range <= 0) continue;
            float share = Math.max(0, Math.min(1, (series.value - item.getMinValue()) / range));
            if (share <= 0) continue;
            mPaint.setColor(item.getColor());
            mPaint.setAlpha((int) (Color.alpha(item.getColor()) * series.alpha));
            mPaint.setStrokeWidth(item.getLineWidth());
            canvas.drawArc(mArcBounds, startAngle, mTotalAngle * share, false, mPaint);
        }
    }

    /** A series with its animated value and visibility. */
    private static class Series {
        final SeriesItem item;
        float value;
        float alpha;

        Series(SeriesItem item) {
            this.item = item;
            value = item.getInitialValue();
            alpha = item.getInitialVisibility() ? 1f : 0f;
        }
    }
}
