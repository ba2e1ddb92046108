// Stand-in for ENViews' ENDownloadView (not served by any registry): a plain animated loading icon.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A round loading icon: a down arrow in a ring while waiting ({@link #STATE_PRE}), a ring that
 * fills round and round after {@link #start()} ({@link #STATE_DOWNLOADING}), back to the arrow
 * after {@link #reset()}.
 */
public class ENDownloadView extends View {
    public static final int STATE_PRE = 0;
    public static final int STATE_DOWNLOADING = 1;

    public enum DownloadUnit {
        GB, MB, KB, B, NONE
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mCurrentState = STATE_PRE;
    private float mFraction;
    private ValueAnimator mAnimator;

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(9);
        mPaint.setColor(0xffffffff);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(9);
        mBgPaint.setColor(0xff3a3f45);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float radius = Math.min(w, h) * 5 / 12f;
        mBounds.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = mBounds.centerX();
        float cy = mBounds.centerY();
        float unit = mBounds.width() / 6;
        canvas.drawOval(mBounds, mBgPaint);
        if (mCurrentState == STATE_DOWNLOADING) {
            canvas.drawArc(mBounds, -90, 359.99f * mFraction, false, mPaint);
        } else {
            canvas.drawLine(cx, cy - unit * 1.2f, cx, cy + unit, mPaint);
            canvas.drawLine(cx - unit, cy, cx, cy + unit, mPaint);
            canvas.drawLine(cx + unit, cy, cx, cy + unit, mPaint);
        }
    }

    /**
     * Starts the filling ring, repeated until {@link #reset()}.
     */
    public void start() {
        stopAnimator();
        mCurrentState = STATE_DOWNLOADING;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * Stops the ring and shows the arrow again.
     */
    public void reset() {
        stopAnimator();
        mCurrentState = STATE_PRE;
        mFraction = 0;
        invalidate();
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
