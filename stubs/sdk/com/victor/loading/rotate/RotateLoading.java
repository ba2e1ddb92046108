// Stand-in for the RotateLoading library (not served by any registry): a plain spinning two-arc loading view.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two opposite arcs that turn from {@link #start()} until {@link #stop()}; nothing is drawn
 * while stopped.
 */
public class RotateLoading extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private boolean mIsStart;
    private float mAngle;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mIsStart) return;
        float inset = mPaint.getStrokeWidth();
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mBounds, mAngle, 90, false, mPaint);
        canvas.drawArc(mBounds, mAngle + 180, 90, false, mPaint);
        mAngle = (mAngle + 10) % 360;
        postInvalidateOnAnimation();
    }

    public void start() {
        mIsStart = true;
        invalidate();
    }

    public void stop() {
        mIsStart = false;
        invalidate();
    }
}
