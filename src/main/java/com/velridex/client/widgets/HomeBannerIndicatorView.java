/*
 * Draws page markers for a ViewPager: round dots by default, or short bars when the style value at
 * index 0 is 1. initAttrs fixes the colours and pixel sizes at construction. bindViewPager stores
 * the pager and a marker count and registers a page listener that sets selectedPosition and
 * redraws. onMeasure and onDraw both work out size and layout from pageCount and those sizes, and
 * do nothing beyond the default until a pager is bound.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;

public class HomeBannerIndicatorView extends View {
    public Context context;
    public ViewPager viewPager;
    public Paint normalPaint;
    public Paint selectedPaint;
    public float dotGap;
    public float dotSize;
    public int pageCount;
    public float strokeWidth;
    public float selectedPosition = 0;
    //内容宽
    public float contentWidth;
    public float extraSpacing;
    public int indicatorStyle;

    public HomeBannerIndicatorView(Context context) {
        this(context, null);
    }

    public HomeBannerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(attrs);
    }

    public HomeBannerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs);
    }

    /**
     * Colours come from index 2 (normal) and index 1 (selected). Every size is converted with
     * dip2px through the context field, so this must run after that field is assigned.
     */
    public final void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.HomeBannerIndicatorViewAttrs);
        int normalColor = typedArray.getColor(2, Color.parseColor("#e6e6e6"));
        int selectedColor = typedArray.getColor(1, Color.parseColor("#6a8bf8"));
        indicatorStyle = typedArray.getInt(0, 0);
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(normalColor);
        normalPaint.setStyle(Paint.Style.FILL);
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor);
        selectedPaint.setStyle(Paint.Style.FILL);
        // In style 1, dotSize equals strokeWidth and extraSpacing is 3 × 4dp, which keeps
        // contentWidth equal to the drawn bar length, so onDraw centres the bars exactly.
        if (indicatorStyle == 1) {
            this.strokeWidth = DensityUtil.dip2px(context, 4);
            dotGap = DensityUtil.dip2px(context, 3);
            dotSize = DensityUtil.dip2px(context, 4);
            this.extraSpacing = DensityUtil.dip2px(context, 12);
            selectedPaint.setStrokeWidth(this.strokeWidth);
            normalPaint.setStrokeWidth(strokeWidth);
        } else {
            strokeWidth = DensityUtil.dip2px(context, 1);
            dotGap = DensityUtil.dip2px(context, 5);
            dotSize = DensityUtil.dip2px(context, 5);
            this.extraSpacing = DensityUtil.dip2px(context, 5);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) return;
        int count = this.pageCount;
        contentWidth = (count - 1) * dotSize + (count - 1) * dotGap + extraSpacing;
        if (indicatorStyle == 1) {
            float indicatorCy = getHeight() / 2;
            float indicatorLeft = getWidth() / 2 - contentWidth / 2f;
            for (int i = 0; i < count; i++) {
                // Each bar starts one stroke width plus one gap after the previous one. Bars after
                // the selected one shift right by 2 × strokeWidth to make room for the
                // triple-length selected bar. With stroke 4, gap 3, three pages and page 1
                // selected, the bars span 0–4, 7–19 and 22–26.
                float nodePosition = i * dotGap + i * strokeWidth;
                if (selectedPosition < i) {
                    nodePosition += 2 * strokeWidth;
                }
                if (selectedPosition == i) {
                    canvas.drawLine(nodePosition + indicatorLeft, indicatorCy, nodePosition + indicatorLeft + 3 * strokeWidth, indicatorCy, selectedPaint);
                } else {
                    canvas.drawLine(nodePosition + indicatorLeft, indicatorCy, nodePosition + indicatorLeft + strokeWidth, indicatorCy, normalPaint);
                }
            }
        } else {
            float indicatorCy = getHeight() / 2;
            // 绘制指示器的位置
            float indicatorLeft = getWidth() / 2 - contentWidth / 2f;
            for (int i = 0; i < count; i++) {
                // Dot centres sit dotSize/2 + strokeWidth into the row, dotGap + dotSize apart.
                // With the style-0 sizes of 5, 5 and 1 px at density 1, three dots are centred at
                // 3.5, 13.5 and 23.5.
                float nodePosition = i * dotGap + i * dotSize + dotSize / 2 + strokeWidth;
                // Dots after the selected one shift by extraSpacing − dotSize. That is zero in
                // style 0, where both are 5dp, so there only the paint marks the selection.
                if (selectedPosition < i) {
                    nodePosition = nodePosition - dotSize + extraSpacing;
                }
                if (selectedPosition == i) {
                    canvas.drawCircle(indicatorLeft + nodePosition, indicatorCy, dotSize / 2, selectedPaint);
                } else {
                    canvas.drawCircle(indicatorLeft + nodePosition, indicatorCy, dotSize / 2, normalPaint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (viewPager == null) return;
        int count = this.pageCount;
        contentWidth = dotSize * (count - 1) + dotGap * (count - 1) + extraSpacing;
        // Style 1 asks for exactly the bar length and one stroke of height. Style 0 adds
        // strokeWidth on each side, e.g. 25 + 2 = 27 by 5 + 2 = 7 px for three dots. The incoming
        // measure specs do not limit either size.
        if (indicatorStyle == 1) {
            setMeasuredDimension((int) (strokeWidth * (count - 1) + strokeWidth * 3 + (count - 1) * dotGap), (int) strokeWidth);
        } else {
            setMeasuredDimension((int) (contentWidth + strokeWidth * 2), (int) (dotSize + strokeWidth * 2));
        }
    }

    public void bindViewPager(ViewPager viewPager, int count) {
        // A null pager or a missing or empty adapter leaves the view unbound. count may be smaller
        // than the adapter's count, because onPageSelected folds positions with position % count:
        // position 7 with count 3 selects marker 1. count must therefore be above zero.
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0)
            return;
        this.pageCount = count;
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position % count;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The size depends on the page count, so a view laid out before the binding measures again.
        requestLayout();
        invalidate();
    }

    /**
     * Uses the adapter's own count, so every page gets a marker. The null case passes 0, which
     * bindViewPager rejects.
     */
    public void setViewPager(ViewPager viewPager) {
        int count;
        if (viewPager == null || viewPager.getAdapter() == null) {
            count = 0;
        } else {
            count = viewPager.getAdapter().getCount();
        }
        bindViewPager(viewPager, count);
    }
}
