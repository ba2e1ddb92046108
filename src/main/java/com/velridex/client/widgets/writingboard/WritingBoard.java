package com.velridex.client.widgets.writingboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.velridex.client.event.WritingBoardTouchEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Board to write a kana on with the finger (several fingers at once when multi). The strokes are
 * kept in {@link WritingState}, drawn with its pen; each touch posts a
 * {@link WritingBoardTouchEvent} so the screen can show its commit button.
 */
public class WritingBoard extends View {

    /** What the eraser removes: TYPE_ALL clears the whole board at once. */
    public enum EraserType {
        TYPE_ALL
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SparseArray<Path> livePaths = new SparseArray<>();
    private EraserType eraserType = EraserType.TYPE_ALL;
    private boolean multi;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public WritingBoard(Context context) {
        this(context, null);
    }

    public WritingBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetPaint();
    }

    public void setEraserType(EraserType eraserType) {
        this.eraserType = eraserType;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    /**
     * Takes the pen width and colour of {@link WritingState}.
     */
    public void resetPaint() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(WritingState.getInstance().getPenWidth());
        paint.setColor(WritingState.getInstance().getPenColor());
        invalidate();
    }

    public void refreshPen() {
        resetPaint();
    }

    /**
     * Makes the drawing surface the size of the board (again, after a size change).
     */
    public void initCanvas() {
        int w = Math.max(1, getLayoutParams() != null && getLayoutParams().width > 0 ? getLayoutParams().width : getWidth());
        int h = Math.max(1, getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : getHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        for (Path path : WritingState.getInstance().getStrokes()) {
            bitmapCanvas.drawPath(path, paint);
        }
        invalidate();
    }

    /**
     * Forgets the strokes written so far.
     */
    public void clearHistory() {
        WritingState.getInstance().getStrokes().clear();
    }

    /**
     * Wipes the board (the eraser type says how much: TYPE_ALL, everything).
     */
    public void clear() {
        if (eraserType == EraserType.TYPE_ALL) {
            clearHistory();
            livePaths.clear();
            if (bitmap != null) {
                bitmap.eraseColor(0);
            }
        }
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h)) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            for (Path path : WritingState.getInstance().getStrokes()) {
                bitmapCanvas.drawPath(path, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                EventBus.getDefault().post(new WritingBoardTouchEvent());
                getParent().requestDisallowInterceptTouchEvent(true);
                startPath(id, event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (multi) {
                    startPath(id, event.getX(index), event.getY(index));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    Path path = livePaths.get(event.getPointerId(i));
                    if (path != null) {
                        path.lineTo(event.getX(i), event.getY(i));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                Path path = livePaths.get(id);
                if (path != null) {
                    livePaths.remove(id);
                    WritingState.getInstance().getStrokes().add(path);
                    if (bitmapCanvas != null) {
                        bitmapCanvas.drawPath(path, paint);
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void startPath(int id, float x, float y) {
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + 0.1f, y + 0.1f);
        livePaths.put(id, path);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        } else {
            for (Path path : WritingState.getInstance().getStrokes()) {
                canvas.drawPath(path, paint);
            }
        }
        for (int i = 0; i < livePaths.size(); i++) {
            canvas.drawPath(livePaths.valueAt(i), paint);
        }
    }
}
