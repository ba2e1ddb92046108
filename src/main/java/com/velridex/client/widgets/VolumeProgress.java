/*
 * Draws a dial whose value is set by a circular drag: two 270° arcs, MIN/MAX labels, the current
 * value as centred text, and 21 tick marks fanned over the upper half. Ticks up to the value's
 * angle use the progress paint, and a dot marks the last selected tick. Sizes in dp and colours
 * from the VolumeProgressBar styleable are resolved once, in the constructor. onSizeChanged fixes
 * the centre used by onTouchEvent, which turns the angle swept from the touch-down point into a
 * change of currentValue, redraws on each move, and reports the final value to the listener on
 * release.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;

import unnamed.StringHelper;

public class VolumeProgress extends View {

    public float downX;
    public int startValue = 0;
    public float downY;
    public OnVolumeChooseLinstener listener;
    /**
     * Touch keeps this within 0..maxValue; setCurrentValue stores any int as given.
     */
    public int currentValue = 0;
    /**
     * Scales both the tick angle in onDraw and the drag angle in onTouchEvent.
     */
    public int maxValue;
    /**
     * Assigned only in onSizeChanged, so they read 0 until the first layout; the drag math uses
     * them as the pivot.
     */
    public int centerX;
    public int centerY;
    public int progressColor;
    public int backgroundColor;
    public int ringColor;
    public int textColor;
    //刻度线画笔
    public Paint tickPaint;
    //进度画笔
    public Paint progressPaint;
    //进度画笔
    public Paint progressFillPaint;


    public int strokeWidth;
    public int ringGap;
    public Canvas canvas;
    public int tickLength;
    public int tickOffset;
    public Paint labelPaint;
    public Paint valuePaint;
    /**
     * Derived in the constructor as tickLength + tickOffset, and also the inset of the outer arc's
     * bounds.
     */
    public int padding;
    public Paint dotPaint;
    public int dotRadius;
    public int dotOffset;

    public VolumeProgress(Context context) {
        this(context, null);
    }

    public VolumeProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化attr属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VolumeProgressBar, 0, 0);
        // Attributes are read by index: 0 progress, 1 ring, 2 text, 3 background, 4 maxValue
        // (default 200).
        progressColor = ta.getColor(0, Color.parseColor("#FFCCDD"));
        backgroundColor = ta.getColor(3, Color.parseColor("#fff7fa"));
        ringColor = ta.getColor(1, Color.parseColor("#fff5f8"));
        textColor = ta.getColor(2, Color.parseColor("#ff5991"));
        maxValue = ta.getInteger(4, 200);
        ta.recycle();

        // dp values converted to pixels once, so they follow screen density but not later
        // configuration changes.
        strokeWidth = DensityUtil.dip2px(context, 1);
        tickLength = DensityUtil.dip2px(context, 8);
        tickOffset = DensityUtil.dip2px(context, 4);
        dotRadius = DensityUtil.dip2px(context, 3);
        dotOffset = DensityUtil.dip2px(context, 10);
        ringGap = DensityUtil.dip2px(getContext(), 2);

        // With this padding the tick line running from padding - tickOffset outward ends at x = 0;
        // at density 2, padding = 16 + 8 = 24, so a tick spans x = 16 down to 0.
        padding = tickLength + tickOffset;


        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(strokeWidth);


        // Each later paint is made by StringHelper.createPaint from the previous paint and a
        // colour, then given its own style and widths here.
        dotPaint = StringHelper.createPaint(tickPaint, backgroundColor, Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);


        progressPaint = StringHelper.createPaint(dotPaint, progressColor, Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Width is ringGap, and the same paint also strokes the selected ticks.
        progressPaint.setStrokeWidth(ringGap);

        progressFillPaint = StringHelper.createPaint(progressPaint, progressColor, Paint.ANTI_ALIAS_FLAG);
        // FILL with useCenter false fills the region between the arc and its chord instead of
        // stroking it.
        progressFillPaint.setStyle(Paint.Style.FILL);


        //底部提示文字画笔
        labelPaint = StringHelper.createPaint(progressFillPaint, ringColor, Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(DensityUtil.dip2px(getContext(), 10));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // This call replaces whatever colour the paint had after createPaint.
        labelPaint.setColor(Color.parseColor("#FFCCDD"));


        //中央提示文字画笔
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextSize(DensityUtil.dip2px(getContext(), 30));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(textColor);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * 测量 宽度和高度
     */
    public final int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // 800 px is used as-is for UNSPECIFIED and as a cap for AT_MOST: AT_MOST 600 gives 600,
        // AT_MOST 1000 gives 800.
        int result = 800;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(result, size);
                break;
        }
        return result;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;

        //保存canvas状态
        this.canvas.save();

        //绘制最外圈圆环
        RectF oval_progress = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
        //绘制次外圈圆环
        RectF oval_fill = new RectF(padding + ringGap, padding + ringGap, getWidth() - padding - ringGap, getHeight() - padding - ringGap);

        //圆环，不连接圆心。
        this.canvas.drawArc(oval_progress, 135, 270, false, progressPaint);
        //圆环，不连接圆心。
        this.canvas.drawArc(oval_fill, 135, 270, false, progressFillPaint);
        //绘制底部提示文字
        this.canvas.save();
        //绘制MIN
        this.canvas.drawText("MIN", getWidth() / 4, getHeight() - 50, labelPaint);
        //绘制MAX
        this.canvas.drawText("MAX", getWidth() / 4 * 3, getHeight() - 50, labelPaint);

        // 计算中心点矩形的宽和高
        Rect rect = new Rect();
        // The bounds centre the value vertically: the baseline is h/2 - bottom + height/2, so for
        // top -40 and bottom 0 it is h/2 + 20 and the glyphs span h/2 - 20 to h/2 + 20.
        valuePaint.getTextBounds(String.valueOf(currentValue), 0, String.valueOf(currentValue).length(), rect);

        // 在中心点绘制当前值
        this.canvas.drawText(String.valueOf(currentValue), getWidth() / 2, (getHeight() / 2 - rect.bottom) + rect.height() / 2, valuePaint);

        //绘制刻度线

        this.canvas.save();
        //刻度角度
        float angle = 0;
        //刻度间隔大小，单位:°
        int degreeUnit = 9;
        //已选择角度
        int currentDegree = (int) (((float) currentValue / (float) maxValue) * 180);
        // angle runs 0..180 and only multiples of 9 draw, giving 21 ticks. currentDegree truncates
        // value/max·180, so 100 of 200 gives 90 and ticks 0..90 (11 of them) are selected.
        while (angle <= 180) {
            if (angle % degreeUnit == 0) {

                // The zero check keeps the tick at angle 0 unselected, since 0 > currentDegree
                // would be false for value 0.
                if (currentValue == 0 || angle > currentDegree) {
                    // Every tick is drawn at the 9 o'clock position; only the canvas rotation
                    // moves it.
                    this.canvas.drawLine(padding - tickOffset, getHeight() / 2, padding - tickOffset - tickLength, getHeight() / 2, tickPaint);
                    // Rotations accumulate, each 9° clockwise about the centre, so successive
                    // ticks sweep from left over the top to the right.
                    this.canvas.rotate(degreeUnit, getWidth() / 2, getHeight() / 2);
                } else {
                    //绘制刻度前先绘制逐珠
                    if (angle + degreeUnit > currentDegree) {
                        // Only the last selected tick gets the dot: for currentDegree 90, tick 90
                        // passes (99 > 90) and tick 81 does not (90 > 90 is false).
                        this.canvas.drawCircle(padding + dotOffset, getHeight() / 2, dotRadius, dotPaint);
                    }
                    this.canvas.drawLine(padding - tickOffset, getHeight() / 2, padding - tickOffset - tickLength, getHeight() / 2, progressPaint);
                    this.canvas.rotate(degreeUnit, getWidth() / 2, getHeight() / 2);
                }
            }
            // Stepping by exactly 1 keeps the float angle integral, so the % 9 test hits the tick
            // angles exactly.
            angle++;
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A downX/downY of (0,0) means no gesture is in progress; ACTION_UP or
                // ACTION_CANCEL restores it.
                // startValue keeps the value at touch-down so the drag adjusts relative to it.
                if (downX == 0 && downY == 0) {
                    downX = x;
                    downY = y;
                    startValue = currentValue;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // If no down point was recorded, the first move only records it and changes
                // nothing.
                if (downX == 0 && downY == 0) {
                    downX = x;
                    downY = y;
                    startValue = currentValue;
                } else {
                    float aX = x - centerX;
                    float aY = y - centerY;
                    // a, b and c are the triangle sides: centre to current point, centre to down
                    // point, and down point to current point.
                    double a = Math.sqrt(aX * aX + aY * aY);

                    float bX = downX - centerX;
                    float bY = downY - centerY;
                    double b = Math.sqrt(bX * bX + bY * bY);

                    float cX = downX - x;
                    float cY = downY - y;
                    double c = Math.sqrt((cX * cX) + (cY * cY));

                    // 余弦定理求按下点与当前点相对圆心的夹角
                    double tempValue = (a * a) + (b * b) - (c * c);
                    double tempValue2 = 2 * b * a;
                    double cosValue = tempValue / tempValue2;
                    // acos yields 0..π, so the angle is unsigned; the direction is decided below
                    // from x versus downX.
                    double angle = Math.acos(cosValue);
                    double angleA = 180 * angle / Math.PI;

                    // Whole degrees map to 1.2/180 of maxValue each; 90° with maxValue 200 gives
                    // 90·1.2/180·200 = 120.
                    float newValue = (int) angleA * 1.2f / 180f * maxValue;

                    Log.i("MiaoJieView", "onTouchEvent: " + newValue);

                    // The angle is measured from the down point each time, so the value is
                    // startValue plus or minus the total sweep, clamped to 0..maxValue, not a sum
                    // of per-move steps.
                    if (x > downX) {
                        currentValue = (int) (startValue + newValue);
                        if (currentValue >= maxValue) {
                            currentValue = maxValue;
                        }
                    } else {
                        currentValue = (int) (startValue - newValue);
                        if (currentValue <= 0) {
                            currentValue = 0;
                        }
                    }

                    Log.i("MiaoJieView", "onTouchEvent: " + currentValue);
                    // Requests onDraw so ticks and text follow the drag.
                    invalidate();
                }
                break;
            // Cancel clears the gesture without notifying the listener.
            case MotionEvent.ACTION_CANCEL:
                downX = 0;
                downY = 0;
                break;
            case MotionEvent.ACTION_UP:
                downX = 0;
                downY = 0;
                // The listener hears only the final value, once per release.
                if (listener != null) {
                    listener.onVolumeChosen(currentValue);
                }
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    public void setCurrentValue(int currentValue) {
        // Not clamped, so a value above maxValue makes currentDegree exceed 180 and selects every
        // tick.
        this.currentValue = currentValue;
        invalidate();
    }

    public void setOnVolumeChooseLinstener(OnVolumeChooseLinstener listener) {
        this.listener = listener;
    }

    public interface OnVolumeChooseLinstener {
        void onVolumeChosen(int value);
    }
}
