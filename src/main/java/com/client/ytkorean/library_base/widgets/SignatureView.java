package com.client.ytkorean.library_base.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A free drawing pad for handwriting: each finger stroke is kept as a smoothed path and drawn in
 * the current colour and width. The drawing shows in screenshots of the view, which the practice
 * screens send for recognition.
 */
public class SignatureView extends View {
    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke currentStroke;
    private float lastX, lastY;
    private int paintColor = Color.parseColor("#383838");
    private int paintWidth = 30;
    private DrawCallback drawCallback;

    public SignatureView(Context context) {
        super(context);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Colour of the strokes drawn from now on.
     */
    public void setPaintColor(int color) {
        this.paintColor = color;
    }

    /**
     * Width in pixels of the strokes drawn from now on; a value of 0 or less means 10.
     */
    public void setPaintWidth(int width) {
        this.paintWidth = width <= 0 ? 10 : width;
    }

    /**
     * Called each time a stroke starts.
     */
    public void setDrawCallback(DrawCallback callback) {
        this.drawCallback = callback;
    }

    /**
     * Removes every stroke.
     */
    public void clear() {
        strokes.clear();
        currentStroke = null;
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(paintColor);
        paint.setStrokeWidth(paintWidth);
        return paint;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Keeps scrolling parents from taking the gesture in the middle of a stroke.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Stroke(newPaint());
                currentStroke.path.moveTo(x, y);
                // A dot for a tap without movement.
                currentStroke.path.lineTo(x + 0.1f, y);
                strokes.add(currentStroke);
                lastX = x;
                lastY = y;
                if (drawCallback != null) {
                    drawCallback.onDraw();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null && (Math.abs(x - lastX) >= 3 || Math.abs(y - lastY) >= 3)) {
                    // The last point is the control point and the curve ends half way, which
                    // smooths the line.
                    currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(x, y);
                }
                currentStroke = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    /**
     * Told when the user starts a stroke.
     */
    public interface DrawCallback {
        void onDraw();
    }

    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }
}
