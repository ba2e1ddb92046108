/*
 * Draws the same dial layout as the dp-based variant but with fixed pixel sizes and colours, and
 * adds a dot placed by trigonometry from currentValue. The colour attributes are obtained, but
 * none of them styles the drawing. padding and ringGap are fixed in onSizeChanged, so onDraw
 * relies on that having run. onTouchEvent records a down point and computes and logs the angle
 * swept around the centre, but within this class only setCurrentValue changes the drawn value.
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

public class VolumeProgressBar extends View {

    /**
     * A (0, 0) down point means no gesture is active; ACTION_UP resets it to that.
     */
    public float downX;
    public float downY;
    public int currentValue = 0;
    public int centerX;
    public int centerY;

    //刻度线画笔
    public Paint trackPaint;
    //进度画笔
    public Paint progressPaint;
    //进度画笔
    public Paint progressFillPaint;


    /**
     * Set to 5 px in onSizeChanged and used as the inset of the inner arc.
     */
    public int ringGap;
    public Canvas canvas;
    public Paint labelPaint;
    public Paint valuePaint;

    public VolumeProgressBar(Context context) {
        this(context, null);
    }

    public VolumeProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化attr属性（读取的颜色未被使用）
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VolumeProgressBar, 0, 0);
        ta.getColor(0, Color.parseColor("#224455"));
        ta.getColor(3, Color.parseColor("#553366"));
        ta.getColor(1, Color.parseColor("#778899"));
        ta.getColor(2, Color.parseColor("#aa5577"));
        ta.recycle();

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths here are raw pixels, not dp, unlike the text sizes below.
        trackPaint.setStrokeWidth(5);

        progressPaint = StringHelper.createPaint(trackPaint, Color.BLACK, Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(15);

        progressFillPaint = StringHelper.createPaint(progressPaint, Color.BLUE, Paint.ANTI_ALIAS_FLAG);
        progressFillPaint.setStyle(Paint.Style.FILL);
        // This setColor replaces the colour the paint had after createPaint.
        progressFillPaint.setColor(Color.parseColor("#aaff0000"));


        //底部提示文字画笔
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(DensityUtil.dip2px(getContext(), 20));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#aaff0000"));


        //中央提示文字画笔
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextSize(DensityUtil.dip2px(getContext(), 20));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(Color.BLUE);
    }

    /**
     * Assigned 50 in onSizeChanged; it stays 0 before the first size change, so arcs then touch
     * the edges.
     */
    public int padding;
    /**
     * Fixed at 200; it is not read from attributes in this class.
     */
    public int maxValue = 200;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    public final int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // 200 px is the size for UNSPECIFIED and the cap for AT_MOST; EXACTLY uses the given size.
        int result = 200;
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
        padding = 50;
        ringGap = 5;

        // Only the touch code reads these; onDraw recomputes the centre from getWidth and
        // getHeight.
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
        // Same 21-tick loop as the dp variant; with padding 50 each tick runs from x = 35 to x =
        // 10.
        while (angle <= 180) {
            if (angle % degreeUnit == 0) {

                if (currentValue == 0 || angle > currentDegree) {
                    this.canvas.drawLine(padding - 15, getHeight() / 2, padding - 40, getHeight() / 2, trackPaint);
                    this.canvas.rotate(degreeUnit, getWidth() / 2, getHeight() / 2);
                } else {
                    //绘制刻度前先绘制逐珠
                    if (angle + degreeUnit > currentDegree) {
                        // Drawn with progressPaint's 15 px stroke, so this 5 px circle shows as a
                        // thick ring at x = 90.
                        this.canvas.drawCircle(padding + 40, getHeight() / 2, 5, progressPaint);
                    }
                    this.canvas.drawLine(padding - 15, getHeight() / 2, padding - 40, getHeight() / 2, progressPaint);
                    this.canvas.rotate(degreeUnit, getWidth() / 2, getHeight() / 2);
                }

            }
            angle = angle + 1;
        }

        this.canvas.restore();
        this.canvas.save();
        // Unlike currentDegree, this angle is not truncated, so the dot moves continuously with
        // the value.
        double angleA = 180 * ((float)currentValue / (float)maxValue);
        double arcA = Math.toRadians(angleA);
        Log.i("MiaoJieView", "drawDot: "+arcA);
        Log.i("MiaoJieView", "drawDot: "+Math.cos(arcA));

        // The radius factor is half the size minus three paddings; for a 400×400 view it is 200 -
        // 150 = 50, so value 0 gives x = 50, y = 0, a centre at (350, 400), and value 100 gives x
        // ≈ 0, y = 50, a centre at (400, 350).
        float x = (float) (Math.cos(Math.toRadians(angleA)) * ((getWidth()/2 - padding - (padding * 2))));
        float y = (float) (Math.sin(Math.toRadians(angleA)) * ((getHeight()/2- padding - (padding * 2))));
        Log.i("MiaoJieView", "drawDot: "+getWidth()+", "+getHeight());
        Log.i("MiaoJieView", "drawDot: x: "+x+", y: "+y);
        // The position is measured back from the bottom-right corner. The tick loop's 21 × 9° = 189°
        // rotation is restored above, so this circle is drawn in the unrotated frame.
        // Its radius is 50 / 4 = 12 by integer division.
        this.canvas.drawCircle(getWidth() - x, getHeight() - y, padding / 4, progressPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (downX == 0 && downY == 0) {
                    downX = x;
                    downY = y;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down point only records it.
                if (downX == 0 && downY == 0) {
                    downX = x;
                    downY = y;
                } else {
                    float aX = x - centerX;
                    float aY = y - centerY;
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
                    double arcA = Math.acos(cosValue);
                    // Same law-of-cosines angle as the dp variant, in 0..180 degrees and without
                    // sign.
                    double angleA = 180 * arcA / Math.PI;

                    //检查角度
                    Log.i("MiaoJieView", "calcDegree: angleA" + angleA + ", arcA:" + arcA + ", cosA:" + cosValue);

                    // Neither branch changes any state; the computed angle only reaches the log.
                    if (x > downX) {
                        //顺时针滑动
                    } else {
                        //逆时针滑动
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                downX = 0;
                downY = 0;
                break;
        }
        // Returning true keeps the gesture's MOVE and UP events coming to this view.
        return true;
    }

    public void setCurrentValue(int currentValue) {
        // Stored without clamping and redrawn; values above 200 push angleA past 180.
        this.currentValue = currentValue;
        invalidate();
    }
}
