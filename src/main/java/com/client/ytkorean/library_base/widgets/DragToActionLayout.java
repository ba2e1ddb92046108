package com.client.ytkorean.library_base.widgets;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Wraps a horizontal list: dragging it further left once it is at its end pulls out a rounded
 * "more" tab at the right edge, in the colour set by setStyle. Releasing the drag past the
 * threshold calls the listener's onFinish; either way the list springs back.
 */
public class DragToActionLayout extends FrameLayout {
    private final Paint bulgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bulgePath = new Path();
    private final int touchSlop;
    private final float maxDistance;
    private final float triggerDistance;
    private float downX, downY, lastX;
    private float distance;
    private boolean dragging;
    private OnDragListener onDragListener;

    public DragToActionLayout(Context context) {
        this(context, null);
    }

    public DragToActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxDistance = dp(100);
        triggerDistance = dp(60);
        bulgePaint.setColor(Color.parseColor("#f4f4f4"));
        textPaint.setColor(Color.parseColor("#aeaeae"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Colour of the tab pulled out at the right edge.
     */
    public void setStyle(int color) {
        bulgePaint.setColor(color);
        invalidate();
    }

    public void setOnDragListener(OnDragListener listener) {
        this.onDragListener = listener;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                View content = content();
                // Taken over only for a leftward drag once the list cannot scroll further right.
                if (-dx > touchSlop && Math.abs(dx) > Math.abs(dy)
                        && (content == null || !content.canScrollHorizontally(1))) {
                    dragging = true;
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float delta = lastX - event.getX();
                lastX = event.getX();
                // Half the finger movement, so the tab feels heavy.
                setDistance(Math.max(0, Math.min(maxDistance, distance + delta / 2)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean reached = distance >= triggerDistance && event.getActionMasked() == MotionEvent.ACTION_UP;
                springBack();
                if (reached && onDragListener != null) {
                    onDragListener.onFinish();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void setDistance(float newDistance) {
        float old = distance;
        distance = newDistance;
        View content = content();
        if (content != null) {
            content.setTranslationX(-distance);
        }
        if (onDragListener != null) {
            onDragListener.onDrag(distance / triggerDistance, old, distance);
        }
        invalidate();
    }

    private void springBack() {
        ValueAnimator animator = ValueAnimator.ofFloat(distance, 0);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> setDistance((float) animation.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (distance <= 0) {
            return;
        }
        float right = getWidth();
        float left = right - distance;
        float top = getHeight() * 0.15f;
        float bottom = getHeight() * 0.85f;
        bulgePath.reset();
        bulgePath.moveTo(right, top);
        bulgePath.quadTo(left, top, left, getHeight() / 2f);
        bulgePath.quadTo(left, bottom, right, bottom);
        bulgePath.close();
        canvas.drawPath(bulgePath, bulgePaint);
        // "更多" while pulling, "释放" once releasing would act; written top to bottom.
        String text = distance >= triggerDistance ? "释放" : "更多";
        float x = left + distance / 2 + dp(4);
        float lineHeight = textPaint.getTextSize() * 1.2f;
        float y = getHeight() / 2f - lineHeight / 2 + textPaint.getTextSize() / 2;
        for (int i = 0; i < text.length(); i++) {
            canvas.drawText(String.valueOf(text.charAt(i)), x, y + i * lineHeight, textPaint);
        }
    }

    /**
     * Told how far the edge is dragged and when a drag past the threshold is released.
     */
    public interface OnDragListener {
        /**
         * @param per         drag distance as a share of the threshold (1 reaches it)
         * @param distance    the distance before this move, in pixels
         * @param newDistance the distance after this move, in pixels
         */
        void onDrag(float per, float distance, float newDistance);

        void onFinish();
    }
}
