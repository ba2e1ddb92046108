package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows that wrap at the right edge. Gravity 0 left, 1 right, 2 centre
 * aligns each row; "full" stretches the children of a row to share its spare width.
 */
public class WarpLinearLayout extends ViewGroup {
    private int grivate = 0;
    private boolean isFull;
    private final int spacing;

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setGrivate(int grivate) {
        this.grivate = grivate;
        requestLayout();
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
        int inner = maxWidth - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (rowWidth > 0 && rowWidth + spacing + w > inner) {
                height += rowHeight + spacing;
                width = Math.max(width, rowWidth);
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? spacing : 0) + w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        width = Math.max(width, rowWidth);
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || isFull
                ? widthSize : width + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(measuredWidth, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int inner = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            // Collect one row.
            int end = start;
            int rowWidth = 0;
            int rowHeight = 0;
            int count = 0;
            while (end < getChildCount()) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    end++;
                    continue;
                }
                int w = child.getMeasuredWidth();
                if (count > 0 && rowWidth + spacing + w > inner) break;
                rowWidth += (count > 0 ? spacing : 0) + w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                count++;
                end++;
            }
            int spare = Math.max(0, inner - rowWidth);
            int extra = isFull && count > 0 ? spare / count : 0;
            int left = getPaddingLeft();
            if (!isFull) {
                left += grivate == 1 ? spare : grivate == 2 ? spare / 2 : 0;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                int w = child.getMeasuredWidth() + extra;
                child.layout(left, top, left + w, top + child.getMeasuredHeight());
                left += w + spacing;
            }
            top += rowHeight + spacing;
            start = end;
        }
    }
}
