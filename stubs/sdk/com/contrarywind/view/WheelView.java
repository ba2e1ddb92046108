// Stand-in for Android-PickerView's wheel (not served by any registry): only the members the app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;

/**
 * A vertical wheel over the items of a {@link WheelAdapter}: seven rows show, the middle one,
 * between two lines, is the current item. Dragging or flinging scrolls the wheel, which then
 * settles on the nearest item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private WheelAdapter<?> adapter;
    private float itemHeight;
    /** Scroll distance in pixels: item i is centred at scrollY == i * itemHeight. */
    private float scrollY;
    private float lastY;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        outerPaint.setTextSize(16 * density);
        outerPaint.setColor(Color.GRAY);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * density);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.LTGRAY);
        dividerPaint.setStrokeWidth(density);
        itemHeight = 36 * getResources().getDisplayMetrics().density;
        scroller = new OverScroller(context);
    }

    /** Shows the adapter's items and selects the first. */
    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        scrollY = 0;
        requestLayout();
        invalidate();
    }

    /** Index of the item in the middle row; 0 without items. */
    public int getCurrentItem() {
        int count = count();
        if (count == 0) return 0;
        return Math.max(0, Math.min(count - 1, Math.round(scrollY / itemHeight)));
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        scrollY = Math.max(0, Math.min(count() - 1, index)) * itemHeight;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        int width = resolveSize((int) (itemHeight * 3), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int count = count();
        int first = (int) Math.floor((scrollY - centerY) / itemHeight);
        int last = (int) Math.ceil((scrollY + centerY) / itemHeight);
        int current = getCurrentItem();
        for (int i = Math.max(0, first); i <= Math.min(count - 1, last); i++) {
            float y = centerY + i * itemHeight - scrollY;
            Paint paint = i == current ? centerPaint : outerPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(i)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollY = clamp(scrollY + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                scroller.fling(0, (int) scrollY, 0, (int) -velocity, 0, 0, 0, (int) ((count() - 1) * itemHeight));
                settle(scroller.getFinalY());
                break;
        }
        return true;
    }

    /** Lets the scroll run out at the item nearest to where it would stop. */
    private void settle(int finalY) {
        int target = (int) (Math.round(clamp(finalY) / itemHeight) * itemHeight);
        scroller.forceFinished(true);
        int distance = target - (int) scrollY;
        int duration = (int) Math.min(800, 200 + Math.abs(distance) / itemHeight * 30);
        scroller.startScroll(0, (int) scrollY, 0, distance, duration);
        postInvalidateOnAnimation();
    }

    private float clamp(float y) {
        return Math.max(0, Math.min((count() - 1) * itemHeight, y));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }
}
