package com.velridex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The result bar of a two-sided banner vote: the left share in one colour, the right in another. */
public class BannerBar extends View {

    private final Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int left = 50;
    private int right = 50;

    public BannerBar(Context context) {
        this(context, null);
    }

    public BannerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftPaint.setColor(Color.parseColor("#FF6B6B"));
        rightPaint.setColor(Color.parseColor("#4D9DFF"));
    }

    /** Sets the two shares (percent); the bar is split in their ratio. */
    public void setPercents(int left, int right) {
        this.left = left;
        this.right = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = left + right;
        if (total <= 0) {
            return;
        }
        float split = getWidth() * (float) left / total;
        canvas.drawRect(0, 0, split, getHeight(), leftPaint);
        canvas.drawRect(split, 0, getWidth(), getHeight(), rightPaint);
    }
}
