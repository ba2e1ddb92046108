package com.client.ytkorean.library_base.widgets.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/**
 * The overlay of a guide: a dimmed full-screen layer with a clear hole over the target, and the
 * component views laid out around the hole.
 */
class MaskView extends ViewGroup {
    private final RectF targetRect;
    private final int style;
    private final float corner;
    private final Paint dimPaint = new Paint();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MaskView(Context context, RectF targetRect, int style, int corner, int alpha) {
        super(context);
        this.targetRect = targetRect;
        this.style = style;
        this.corner = corner;
        setWillNotDraw(false);
        setClickable(true);
        dimPaint.setColor(Color.argb(alpha, 0, 0, 0));
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void addComponentView(View view, Component component) {
        view.setTag(component);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Component component = (Component) child.getTag();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float left;
            float top;
            switch (component.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    left = targetRect.left - w;
                    top = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                    break;
                case Component.ANCHOR_RIGHT:
                    left = targetRect.right;
                    top = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                    break;
                case Component.ANCHOR_TOP:
                    left = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                    top = targetRect.top - h;
                    break;
                case Component.ANCHOR_BOTTOM:
                    left = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                    top = targetRect.bottom;
                    break;
                default:
                    left = targetRect.centerX() - w / 2f;
                    top = targetRect.centerY() - h / 2f;
                    break;
            }
            left += component.getXOffset() * density;
            top += component.getYOffset() * density;
            child.layout((int) left, (int) top, (int) left + w, (int) top + h);
        }
    }

    /**
     * Start of a view of the given size lined up with the range [start, end].
     */
    private static float fit(int fitPosition, float start, float end, int size) {
        switch (fitPosition) {
            case Component.FIT_END:
                return end - size;
            case Component.FIT_CENTER:
                return (start + end - size) / 2f;
            default:
                return start;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        if (style == GuideBuilder.CIRCLE) {
            float radius = Math.max(targetRect.width(), targetRect.height()) / 2f;
            canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), radius, holePaint);
        } else {
            canvas.drawRoundRect(targetRect, corner, corner, holePaint);
        }
        canvas.restoreToCount(layer);
    }
}
