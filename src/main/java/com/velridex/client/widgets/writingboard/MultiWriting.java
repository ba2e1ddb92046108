/*
 * Draws freehand strokes for several fingers at once, keeping one Path and one last point per
 * pointer id. handleTouch starts a path when a finger goes down, extends it and paints it onto the
 * given canvas as the finger moves, and when the finger lifts wraps it in a WritingStep that is
 * built and appended to the shared WritingState steps. draw repaints the paths still held, so the
 * caller can show strokes in progress.
 */
package com.velridex.client.widgets.writingboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;

/**
 * 多点触摸书写板
 */
public class MultiWriting {
    /**
     * Open strokes keyed by pointer id; an entry is added on that finger's down event and removed
     * on its up event.
     */
    public SparseArray<Path> paths = new SparseArray<Path>();
    /**
     * Last accepted point per pointer id, used as the curve control point and to skip small moves.
     */
    public SparseArray<PointF> lastPoints = new SparseArray<>();
    public WritingState state = WritingState.getInstance();

    /**
     * 处理触摸事件
     */
    public void handleTouch(MotionEvent event, Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        int actionIndex = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A first finger starts a new gesture, so old paths are dropped; the case then
                // falls through to register this finger like any later one.
                paths.clear();
            }//没有break
            case MotionEvent.ACTION_POINTER_DOWN: {
                float x = event.getX(actionIndex);
                float y = event.getY(actionIndex);
                int id = event.getPointerId(actionIndex);
                paths.put(id, new Path());
                paths.get(id).moveTo(x, y);
                lastPoints.put(id, new PointF(x, y));
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                int count = event.getPointerCount();
                for (int i = 0; i < count; i++) {
                    int id = event.getPointerId(i);
                    float x = event.getX(i);
                    float y = event.getY(i);
                    Log.d("手指追踪", id + "");
                    //位移
                    float dx = Math.abs(x - lastPoints.get(id).x);
                    float dy = Math.abs(y - lastPoints.get(id).y);
                    // Moves under 4 pixels on both axes leave the last point unchanged, so small
                    // moves add up: from (10,10), a move to (12,13) is skipped but (12,14) draws.
                    if (dx >= 4 || dy >= 4) {
                        // Curves through the old point to the midpoint, so last (10,10) and new
                        // (20,14) give a curve ending at (15,12).
                        paths.get(id).quadTo(lastPoints.get(id).x, lastPoints.get(id).y, (x + lastPoints.get(id).x) / 2, (y + lastPoints.get(id).y) / 2);
                        canvas.drawPath(paths.get(id), paint);
                        //记录每次触发后的笔痕终点
                        lastPoints.get(id).x = x;
                        lastPoints.get(id).y = y;
                    }
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                // The lifted finger comes from the action index, since other fingers may still be
                // down.
                int id = event.getPointerId(event.getActionIndex());
                WritingStep step = new WritingStep(paths.get(id), paint);
                step.build();
                //灌入集合中
                state.getSteps().add(step);

                //清除这个位置的path
                paths.remove(id);
                //清除这个位置的上次记录的点
                lastPoints.remove(id);
            }
            break;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < paths.size(); i++) {
            // Paths are read by key from keyAt, because pointer ids need not match list positions.
            int key = paths.keyAt(i);
            canvas.drawPath(paths.get(key), paint);
        }
    }
}
