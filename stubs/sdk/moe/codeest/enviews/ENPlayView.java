// Stand-in for ENViews' ENPlayView (not served by any registry): a plain animated play/pause icon.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round play button: a triangle while paused, two bars while playing, cross-faded over the
 * set duration when {@link #play()} or {@link #pause()} changes the state.
 */
public class ENPlayView extends View {
    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTriangle = new Path();
    private int mCurrentState = STATE_PAUSE;
    private int mDuration = 1200;
    private float mPlayFraction;
    private ValueAnimator mAnimator;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xffffffff);
        mPaint.setStrokeWidth(6);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setColor(0x66000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        float unit = r / 3;
        canvas.drawCircle(cx, cy, r, mBgPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAlpha((int) (255 * (1 - mPlayFraction)));
        mTriangle.reset();
        mTriangle.moveTo(cx - unit * 0.8f, cy - unit * 1.2f);
        mTriangle.lineTo(cx + unit * 1.2f, cy);
        mTriangle.lineTo(cx - unit * 0.8f, cy + unit * 1.2f);
        mTriangle.close();
        canvas.drawPath(mTriangle, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAlpha((int) (255 * mPlayFraction));
        canvas.drawLine(cx - unit * 0.6f, cy - unit, cx - unit * 0.6f, cy + unit, mPaint);
        canvas.drawLine(cx + unit * 0.6f, cy - unit, cx + unit * 0.6f, cy + unit, mPaint);
    }

    /** Shows the playing look (bars). */
    public void play() {
        if (mCurrentState == STATE_PLAY) return;
        mCurrentState = STATE_PLAY;
        animateTo(1f);
    }

    /** Shows the paused look (triangle). */
    public void pause() {
        if (mCurrentState == STATE_PAUSE) return;
        mCurrentState = STATE_PAUSE;
        animateTo(0f);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    private void animateTo(float target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mPlayFraction, target);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(animation -> {
            mPlayFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }
}
