/*
 * Plots two smoothed line series, each built from 21 values of a LineListData, over a fixed-size
 * rounded background with two horizontal grid lines. setRecordData and setRightData turn values
 * into pixel points using the size stored by onMeasure, so they only give usable points after
 * measurement, and each then calls invalidate. onDraw joins each non-empty point list with cubic
 * Bézier segments whose control points come from ControlPoint.getControlPointList. The left series
 * is drawn first and the right series on top of it.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.module.LineListData;
import com.velridex.client.utils.ControlPoint;

import java.util.ArrayList;
import java.util.List;

public class RecordWaveLineView extends View {

    public Paint leftPaint;
    public Paint rightPaint;

    public Paint gridPaint;

    public Paint backgroundPaint;

    public int viewWidth;
    public int viewHeight;

    /**
     * Pixel points for each series. setRecordData and setRightData replace these lists wholesale,
     * and an empty list makes onDraw skip that series.
     */
    public List<PointF> leftPoints = new ArrayList<>();
    public List<PointF> rightPoints = new ArrayList<>();

    public RecordWaveLineView(Context context) {
        super(context);
        initPaints();
    }

    public RecordWaveLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RecordWaveLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Every constructor calls this, so the paints exist before the first draw. The stroke widths
     * are raw pixels: 8 for the series and 2 for the grid.
     */
    public final void initPaints() {
        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setStyle(Paint.Style.STROKE);
        leftPaint.setStrokeWidth(8);
        leftPaint.setColor(Color.parseColor("#ff6a2b"));
        leftPaint.setStrokeCap(Paint.Cap.ROUND);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setStyle(Paint.Style.STROKE);
        rightPaint.setStrokeWidth(8);
        rightPaint.setColor(Color.parseColor("#527afe"));
        rightPaint.setStrokeCap(Paint.Cap.ROUND);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(Color.parseColor("#ffffff"));
        gridPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#f0f3ff"));
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background size is fixed at 280 × 115 dp with 10 dp corners, whatever size the view
        // was measured at.
        canvas.drawRoundRect(new RectF(0, 0, DensityUtil.dip2px(getContext(), 280), DensityUtil.dip2px(getContext(), 115)), DensityUtil.dip2px(getContext(), 10), DensityUtil.dip2px(getContext(), 10), backgroundPaint);

        // Splits the height into thirds with integer division, so a height of 300 gives lines at y
        // = 100 and y = 200.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(0, viewHeight / 3 * i, viewWidth, viewHeight / 3 * i, gridPaint);
        }

        if (leftPoints.size() > 0) {
            Path leftPath = new Path();
            // Control pair i shapes the segment from point i to point i + 1, so the loop reads one
            // point past each control entry and the control list must be shorter than the point
            // list.
            List<ControlPoint> leftControlPoints = ControlPoint.getControlPointList(leftPoints);
            for (int i = 0; i < leftControlPoints.size(); i++) {
                if (i == 0) {
                    leftPath.moveTo(leftPoints.get(i).x, leftPoints.get(i).y);
                }
                float conx1 = leftControlPoints.get(i).getConPoint1().x;
                float cony1 = leftControlPoints.get(i).getConPoint1().y;
                float conx2 = leftControlPoints.get(i).getConPoint2().x;
                float cony2 = leftControlPoints.get(i).getConPoint2().y;
                float x = leftPoints.get(i + 1).x;
                float y = leftPoints.get(i + 1).y;
                leftPath.cubicTo(conx1, cony1, conx2, cony2, x, y);
            }

            canvas.drawPath(leftPath, leftPaint);
        }

        if (rightPoints.size() > 0) {
            Path rightPath = new Path();
            List<ControlPoint> rightControlPoints = ControlPoint.getControlPointList(rightPoints);
            for (int i = 0; i < rightControlPoints.size(); i++) {
                if (i == 0) {
                    rightPath.moveTo(rightPoints.get(i).x, rightPoints.get(i).y);
                }
                float conx1 = rightControlPoints.get(i).getConPoint1().x;
                float cony1 = rightControlPoints.get(i).getConPoint1().y;
                float conx2 = rightControlPoints.get(i).getConPoint2().x;
                float cony2 = rightControlPoints.get(i).getConPoint2().y;
                float x = rightPoints.get(i + 1).x;
                float y = rightPoints.get(i + 1).y;
                rightPath.cubicTo(conx1, cony1, conx2, cony2, x, y);
            }
            canvas.drawPath(rightPath, rightPaint);
        }
    }

    /**
     * Uses the spec sizes as they are, whatever the measure mode. It stores them for the grid
     * lines and for the value-to-pixel mapping in the setters.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获得宽高
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Converts the first 21 entries, so the list must hold at least 21. Each entry's avg is
     * overwritten with its pixel y, so the passed object afterwards holds pixel values, and
     * passing it again would map them a second time.
     */
    public void setRecordData(LineListData lineAvgData) {
        if (lineAvgData.getLineList() != null) {
            // r is pixels per unit of value: the 70% band between the 20% and 90% lines spread
            // over the value range. A height of 300 and a range of 10 give r = 21.
            float r = viewHeight * 0.7f / (lineAvgData.getLineAvgMax() - lineAvgData.getLineAvgMin());
            // Integer horizontal step: a width of 600 with 21 entries gives 600 / 20 = 30, so the
            // points sit at x = 10, 30, 60, … 600.
            int tmp = viewWidth / (lineAvgData.getLineList().size() - 1);
            leftPoints = new ArrayList<>();
            for (int i = 0; i < 21; i++) {
                PointF pointF = new PointF();
                // The minimum is pinned at 90% of the height (near the bottom) and the maximum at
                // 20%. Other values are measured down from the 20% line by their distance from max;
                // with height 300 and r = 21, value 5 becomes 60 + (10 - 5) * 21 = 165.
                if (lineAvgData.getLineList().get(i).getAvg() == lineAvgData.getLineAvgMin()) {
                    lineAvgData.getLineList().get(i).setAvg((float) (viewHeight * 0.9));
                } else if (lineAvgData.getLineList().get(i).getAvg() == lineAvgData.getLineAvgMax()) {
                    lineAvgData.getLineList().get(i).setAvg((float) (viewHeight * 0.2));
                } else {
                    lineAvgData.getLineList().get(i).setAvg(viewHeight * 0.2f + (lineAvgData.getLineAvgMax() - lineAvgData.getLineList().get(i).getAvg()) * r);
                }
                // x = 0 is replaced by 10. If the width is still 0, the step is 0 and every point
                // lands at x = 10.
                pointF.x = tmp * i == 0 ? 10 : tmp * i;
                // Caps y at the 20% line so that no point rises above it, including values above
                // the stated maximum.
                pointF.y = lineAvgData.getLineList().get(i).getAvg() < viewHeight * 0.2f ? viewHeight * 0.2f : lineAvgData.getLineList().get(i).getAvg();
                leftPoints.add(pointF);
            }
            invalidate();
        }
    }

    /**
     * Same conversion as setRecordData, but it stores into rightPoints. It overwrites the input's
     * avg values in the same way.
     */
    public void setRightData(LineListData lineAvgData) {
        if (lineAvgData.getLineList() != null) {
            float r = viewHeight * 0.7f / (lineAvgData.getLineAvgMax() - lineAvgData.getLineAvgMin());
            int tmp = viewWidth / (lineAvgData.getLineList().size() - 1);
            rightPoints = new ArrayList<>();
            for (int i = 0; i < 21; i++) {
                PointF pointF = new PointF();
                if (lineAvgData.getLineList().get(i).getAvg() == lineAvgData.getLineAvgMin()) {
                    lineAvgData.getLineList().get(i).setAvg((float) (viewHeight * 0.9));
                } else if (lineAvgData.getLineList().get(i).getAvg() == lineAvgData.getLineAvgMax()) {
                    lineAvgData.getLineList().get(i).setAvg((float) (viewHeight * 0.2));
                } else {
                    lineAvgData.getLineList().get(i).setAvg(viewHeight * 0.2f + (lineAvgData.getLineAvgMax() - lineAvgData.getLineList().get(i).getAvg()) * r);
                }
                pointF.x = tmp * i == 0 ? 10 : tmp * i;
                pointF.y = lineAvgData.getLineList().get(i).getAvg() < viewHeight * 0.2f ? viewHeight * 0.2f : lineAvgData.getLineList().get(i).getAvg();
                rightPoints.add(pointF);
            }
            invalidate();
        }
    }
}
