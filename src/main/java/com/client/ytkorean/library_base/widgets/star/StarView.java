package com.client.ytkorean.library_base.widgets.star;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of five stars, the first ones filled to show a rating (for example 3 of 5).
 */
public class StarView extends View {
    private static final int STAR_COUNT = 5;

    private final Paint checkedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint uncheckedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float starSize;
    private final float spacing;
    private int checkStarCount;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        checkedPaint.setColor(Color.parseColor("#ffb400"));
        uncheckedPaint.setColor(Color.parseColor("#dddddd"));
    }

    /**
     * Number of filled stars, kept between 0 and 5.
     */
    public void setCheckStarCount(int count) {
        checkStarCount = Math.max(0, Math.min(STAR_COUNT, count));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(starSize, getHeight() - getPaddingTop() - getPaddingBottom());
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left + size / 2, top + size / 2, size / 2);
            canvas.drawPath(starPath, i < checkStarCount ? checkedPaint : uncheckedPaint);
        }
    }

    /**
     * A five-pointed star around (cx, cy), one point up.
     */
    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
