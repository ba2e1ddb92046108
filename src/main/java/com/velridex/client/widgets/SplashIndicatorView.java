/*
 * Draws a row of outline dots for the pages of a ViewPager, with the selected page shown as a
 * filled pill instead of a dot. setViewPager stores the pager and registers a listener that copies
 * each selected page into currentPosition and redraws. onMeasure and onDraw both read the page
 * count from the pager's adapter, and they add nothing of their own until a pager is set.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.utils.DensityUtil;

/**
 * 用于splash 页面
 * <p>
 * 支持设置ViewPager进行实时更新状态
 */
public class SplashIndicatorView extends View {

    public Context context;

    public Paint fillPaint;
    public Paint circlePaint;

    /**
     * dot 的大小
     */
    public float dotSize;

    /**
     * dot 的间距
     */
    public float dotSpacing;

    /**
     * 圆点的边框宽度
     */
    public float strokeWidth;

    /**
     * 当前选中的 dot 多占用的大小
     */
    public float activeExtraWidth;

    /**
     * 当前在viewPage 的位置
     */
    public float currentPosition = 0;


    /**
     * 关联的viewpager
     */
    public ViewPager viewPager;


    public SplashIndicatorView(Context context) {
        this(context, null);
    }

    public SplashIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All sizes are converted from dp once, here. Both paints share one colour: one strokes the
     * dots and the other fills the pill.
     */
    public SplashIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        dotSize = DensityUtil.dip2px(context, (float) 8);
        dotSpacing = DensityUtil.dip2px(context, (float)5);
        strokeWidth = DensityUtil.dip2px(context, (float)1);

        activeExtraWidth = DensityUtil.dip2px(context, (float)16);

        circlePaint = new Paint();
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.parseColor("#f25788"));
        circlePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#f25788"));
        fillPaint.setStyle(Paint.Style.FILL);


    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (viewPager == null) {
            return;
        }

        int count = viewPager.getAdapter().getCount();

        float top = 0;
        float cY = getHeight() / 2;
        float left = 0;

        for (int i = 0; i < count; i++) {

            // Dots are laid out from the left edge, offset by the stroke width. At density 1 (dot
            // 8, spacing 5, stroke 1, pill 16), dot 0 centres at 5 and dot 1 at 18.
            float cX = i * dotSize + i * dotSpacing + dotSize / 2 + strokeWidth;

            // Dots after the selected one shift right by activeExtraWidth − dotSize, which is the
            // extra room the pill takes: with page 0 selected, dot 1 moves from 18 to 26.
            if (currentPosition < i) {
                cX = cX - dotSize + activeExtraWidth;
            }

            if (currentPosition == i) {
                // The pill starts at the dot's left edge, is activeExtraWidth wide and has fully
                // rounded ends. For page 0 it spans x = 1 to 17, leaving 5 px to dot 1's edge at
                // 22.
                left = (int) (cX - dotSize / 2);
                canvas.drawRoundRect(new RectF(left, top, (int) (left + activeExtraWidth), getHeight()), getHeight() / 2, getHeight() / 2, fillPaint);
            } else {
                canvas.drawCircle(cX, cY, dotSize / 2, circlePaint);
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (viewPager == null) {
            return;
        }

        int count = viewPager.getAdapter().getCount();

        // Width is one pill, count − 1 dots and count − 1 gaps, plus the stroke on both sides.
        // Three pages at density 1 give 2·8 + 2·5 + 16 + 2 = 44 px wide and 10 px high.
        int width = (int) ((count - 1) * dotSize + (count - 1) * dotSpacing + activeExtraWidth + strokeWidth * 2);
        int height = (int) (dotSize + strokeWidth * 2);

        setMeasuredDimension(width, height);
    }


    /**
     * A null pager, a missing adapter or an empty adapter is ignored, and any pager set earlier
     * stays. Each accepted call adds another page listener. invalidate only redraws, so the size
     * changes at the next measure pass.
     */
    public void setViewPager(ViewPager viewPager){

        // viewPager还未初始化适配器 或适配器为空或者适配器数量为0都不设置关联
        if(viewPager==null|| viewPager.getAdapter()==null||viewPager.getAdapter().getCount()==0){
            return ;
        }

        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position ;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        invalidate();

    }

}
