/*
 * A square handwriting-practice view. Template strokes are built from WordPathData coordinates
 * scaled by the view width, and while template strokes remain, each finger stroke is checked
 * against the next one in order. A stroke passes when its start and end lie within pointTolerance
 * of the template's ends and its measured length is within lengthTolerance of the template's. A
 * passing stroke is replaced by the template shape, which fadeOutPath and buildOffsetPath slide
 * from the user's position onto the template. Failures raise errorCount, and when it reaches
 * maxErrors animateTemplate traces a highlight along a template stroke and the callback is told.
 * loadPathData needs viewWidth from measurement, and onSizeChanged creates the paints, bitmap and
 * lists that drawing and touch handling use.
 */
package com.client.ytkorean.library_base.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;

import com.client.ytkorean.library_base.module.fifty.WordPathData;
import com.client.ytkorean.library_base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SignatureView1 extends View {

    /**
     * Raw finger strokes paired with their paint, replayed onto the bitmap by redraw; created in
     * onSizeChanged, so null until the view has a size.
     */
    public List<DrawPath> paths;

    /**
     * Recreated at the view's size on every redraw, then drawn at the origin in onDraw.
     */
    public Bitmap bitmap;//用于缓存已完成笔迹

    public Canvas bitmapCanvas;

    public List<DrawPath> redoPaths;//用于撤销后重做

    public Paint strokePaint, templatePaint, highlightPaint, guidePaint;
    public int paintWidth = 30;//笔迹宽度，默认30
    public int paintColor = Color.parseColor("#383838");
    public int bgColor = Color.TRANSPARENT;

    public int viewWidth, viewHeight;
    public float lastX, lastY;
    /**
     * currentPath is non-null only between ACTION_DOWN and ACTION_UP; animSegment receives the
     * short highlight piece cut from animPath each frame.
     */
    public Path currentPath, guidePath, animPath, animSegment;
    public PathMeasure userMeasure = new PathMeasure();
    public PathMeasure templateMeasure = new PathMeasure();

    // 保存所有word的动画路径和用户写的路径
    public List<Path> templatePaths = new ArrayList<>();
    /**
     * One accepted stroke per completed template stroke, so its size is the index of the next
     * template stroke to check.
     */
    public List<Path> userPaths = new ArrayList<>();

    // 用户笔画吸附到模板位置后的路径
    public List<Path> drawnPaths = new ArrayList<>();
    /**
     * offsetX/offsetY are the template start minus the touch-down point; fadeProgress runs from 1
     * to 0 while an accepted stroke slides into place.
     */
    public float animProgress, animLength, fadeProgress, offsetX, offsetY;
    /**
     * currentIndex selects the template stroke animateTemplate plays; startIndex is where a
     * looping animation wraps back to.
     */
    public int currentIndex = 0, startIndex = 0;
    public String tag = "SignatureView";

    public DrawPath currentDrawPath;

    public boolean animating = false, canDraw = true, startCorrect = false;
    public PathMeasure animMeasure;
    /**
     * Length in pixels of the highlight piece cut behind the animation head in onDraw.
     */
    public int tailLength = 3;
    public int strokeWidth = 30;// 模板与高光笔画宽度
    public boolean showBg = true;/*是否显示手写背景（笔画 动画）*/
    /**
     * The first failure makes it 0, it is compared with maxErrors by equality, and a correct
     * stroke puts it back to -1.
     */
    public int errorCount = -1;//默认没有错误
    public CommitCallback callback;

    public WordPathData pathData;
    /*模式*/
    public int mode = 7;
    private ValueAnimator templateAnimator;

    public SignatureView1(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Java runs field initializers before this body, so these density-based sizes replace the
        // 240 and 260 defaults.
        pointTolerance = DensityUtil.dip2px(context, 75);
        lengthTolerance = DensityUtil.dip2px(context, 65);
    }

    /**
     * Multiplies both x and y by viewWidth, since the view is square; e.g. x 0.25 in an 800 px
     * view gives 200 px. With viewWidth still 0 every point collapses to the origin. Paths are
     * appended to templatePaths, which clearAll empties before another word is loaded.
     */
    public void loadPathData(WordPathData words) {
        pathData = words;

        if (pathData != null && pathData.getData() != null && pathData.getData().size() > 0) {
            for (int i = 0; i < pathData.getData().size(); i++) {
                WordPathData.DataBean data = pathData.getData().get(i);
                Path path = new Path();
                // A DataBean with no graphics adds no template path.
                if (data.getGraphics() != null && data.getGraphics().size() > 0) {
                    for (int j = 0; j < data.getGraphics().size(); j++) {
                        WordPathData.DataBean.GraphicsBean graphicsBean = data.getGraphics().get(j);
                        // Command types other than these three are skipped.
                        if ("MoveTo".equals(graphicsBean.getType())) {
                            path.moveTo((float) (graphicsBean.getX() * viewWidth), (float) (graphicsBean.getY() * viewWidth));
                        } else if ("QuadraticCurveTo".equals(graphicsBean.getType())) {
                            path.quadTo((float) (graphicsBean.getCpx() * viewWidth), (float) (graphicsBean.getCpy() * viewWidth), (float) (graphicsBean.getX() * viewWidth), (float) (graphicsBean.getY() * viewWidth));
                        } else if ("LineTo".equals(graphicsBean.getType())) {
                            path.lineTo((float) (graphicsBean.getX() * viewWidth), (float) (graphicsBean.getY() * viewWidth));
                        }
                    }
                    templatePaths.add(path);
                }

            }
        }

        invalidate();
    }

    /**
     * Resets the attempt but keeps the template paths: drops all strokes, stops the animation,
     * resets counters and restores the stroke colour that onDraw may have turned green or red.
     */
    public void clearUserDrawing() {
        if (paths != null) {
            paths.clear();
        }

        if (userPaths != null) {
            userPaths.clear();
        }

        if (drawnPaths != null) {
            drawnPaths.clear();
        }

        if (redoPaths != null) {
            redoPaths.clear();
        }

        if (templateAnimator != null) {
            templateAnimator.cancel();
        }
        animPath = null;
        animating = false;
        errorCount = -1;
        tailLength = 3;
        startIndex = 0;
        currentIndex = 0;
        if (strokePaint != null) {
            strokePaint.setColor(paintColor);
        }
        redraw();
    }


    /**
     * Moves the newest raw stroke to redoPaths and rebuilds the bitmap from what remains;
     * onTouchEvent calls this on every ACTION_UP, so a finished raw stroke does not remain in the
     * bitmap.
     */
    public void undo() {
        // 撤销单个笔迹
        if (paths != null && paths.size() > 0) {
            DrawPath drawPath = paths.get(paths.size() - 1);
            redoPaths.add(drawPath);
            paths.remove(paths.size() - 1);
            redraw();
        }
    }

    /**
     * Replaces the cache with a blank bitmap of the current size filled with bgColor; when the
     * view has no size yet the previous bitmap and canvas stay.
     */
    public final void initBitmap() {
        // 获取视图的宽和高
        int width = getWidth();
        int height = getHeight();

        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(bgColor);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops parent views, such as scrolling containers, from intercepting the gesture, so a
        // stroke is not cut off by the parent's own scrolling.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Rebuilds the cache from scratch and replays every stroke in paths with its own paint.
     */
    public final void redraw() {
        initBitmap();
        if (paths != null && paths.size() > 0) {
            for (DrawPath path : paths) {
                bitmapCanvas.drawPath(path.path, path.paint);
            }

        }
        invalidate();
    }

    /**
     * Recreates all four paints from the current width and colour settings, plus the guide; called
     * from onSizeChanged and from the width and colour setters.
     */
    public final void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(paintWidth);
        strokePaint.setColor(paintColor);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        templatePaint = new Paint();
        templatePaint.setAntiAlias(true);
        templatePaint.setStrokeWidth(strokeWidth);
        templatePaint.setStyle(Paint.Style.STROKE);
        templatePaint.setColor(Color.parseColor("#527afe"));//背景颜色
        templatePaint.setStrokeCap(Paint.Cap.ROUND);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(strokeWidth);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(Color.parseColor("#ffffff"));//高光效果
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);

        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(2f);
        guidePaint.setColor(Color.parseColor("#EEEEEE"));//辅助线
        guidePaint.setStrokeCap(Paint.Cap.ROUND);
        // Dashes of 2 dp with gaps of 4 dp.
        guidePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtil.dip2px(getContext(), 2), DensityUtil.dip2px(getContext(), 4)}, 0));


        guidePath = new Path();
        // A vertical then a horizontal line through the centre, forming a cross.
        guidePath.moveTo(viewWidth / 2f, 0);
        guidePath.lineTo(viewWidth / 2f, viewHeight);
        guidePath.moveTo(0, viewHeight / 2f);
        guidePath.lineTo(viewWidth, viewHeight / 2f);
    }

    /*获取自定义view的截图*/
    public Bitmap getBitMap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap cache = getDrawingCache();
        // The copy is taken before the cache is disabled and is not mutable; null is returned when
        // no cache could be built.
        Bitmap bitmap = cache != null ? cache.copy(Bitmap.Config.ARGB_8888, false) : null;
        setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Layers, bottom to top: guide cross, template and accepted strokes when showBg, the
        // cached bitmap, the animated highlight, the snapped strokes, then the stroke in progress.
        super.onDraw(canvas);
        canvas.drawPath(guidePath, guidePaint);

        if (showBg) {
            if (templatePaths != null && templatePaths.size() > 0) {
                for (int i = 0; i < templatePaths.size(); i++) {
                    canvas.drawPath(templatePaths.get(i), templatePaint);
                }
            }

            //画之前写好的字
            if (userPaths != null && userPaths.size() > 0) {
                for (int i = 0; i < userPaths.size(); i++) {
                    canvas.drawPath(userPaths.get(i), strokePaint);
                }
            }
        }

        canvas.drawBitmap(bitmap, 0, 0, strokePaint);

        if (animating) {
            animSegment.reset();
            // E.g. animLength 400 and animProgress 0.5 give end 200 and start 197, a 3 px piece;
            // while end is at most tailLength the piece starts at 0.
            float end = animLength * animProgress;
            float start = end > tailLength ? end - tailLength : 0;
            animMeasure.getSegment(start, end, animSegment, true);
            // In mode 7 the whole demonstrated stroke is also drawn under the highlight.
            if (mode == 7) {
                if (animPath != null) {
                    canvas.drawPath(animPath, templatePaint);
                }
            }
            canvas.drawPath(animSegment, highlightPaint);
        }

        if (drawnPaths != null && drawnPaths.size() > 0) {
            // Once every template stroke has a snapped stroke the colour is green when errorCount
            // is -1 and red otherwise; before that it is paintColor. strokePaint is shared, so the
            // colour applies to every later use of it.
            if (drawnPaths.size() == templatePaths.size()) {
                if (errorCount == -1) {
                    strokePaint.setColor(Color.parseColor("#4dd292"));
                } else {
                    strokePaint.setColor(Color.parseColor("#ff636e"));
                }
            } else {
                strokePaint.setColor(paintColor);
            }
            for (int i = 0; i < drawnPaths.size(); i++) {
                canvas.drawPath(drawnPaths.get(i), strokePaint);
            }
        }

        if (currentPath != null) {
            canvas.drawPath(currentPath, strokePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to the width, which is why template y values are also scaled by
        // viewWidth.
        viewHeight = viewWidth;
        setMeasuredDimension(viewWidth, viewWidth);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Paints and the guide use viewWidth and viewHeight from onMeasure; the lists are
        // replaced, so raw strokes from before a resize are dropped.
        initPaints();
        initBitmap();
        paths = new ArrayList<>();
        redoPaths = new ArrayList<>();
    }

    public int pointTolerance = 240;  // 误差范围
    public int lengthTolerance = 260;  // 长度误差范围
    /**
     * errorCount starts at -1, so 2 means the third failed stroke starts help and 0 the first.
     */
    public int maxErrors = 2; // 允许的最大错误次数

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so its later events do not arrive here.
        if (!canDraw) {
            return false;
        }
        if (null == pathData) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                float startX = event.getX();
                float startY = event.getY();
                lastX = startX;
                lastY = startY;

                // Only judged while template strokes remain; after the last one strokes are drawn
                // but not checked.
                if (userPaths.size() < pathData.getData().size()) {
                    WordPathData.DataBean.GraphicsBean startPoint = pathData.getData().get(userPaths.size()).getGraphics().get(0);
                    // Saved for buildOffsetPath, which slides the snapped stroke from the touch
                    // point onto the template.
                    offsetX = (float) (startPoint.getX() * viewWidth) - lastX;
                    offsetY = (float) (startPoint.getY() * viewWidth) - lastY;

                    // 判断起点是否正确
                    if (startPoint.getX() * viewWidth <= lastX + pointTolerance && startPoint.getX() * viewWidth >= lastX - pointTolerance
                            && startPoint.getY() * viewWidth <= lastY + pointTolerance && startPoint.getY() * viewWidth >= lastY - pointTolerance) {
                        Log.i(tag, "touchDown: 起点正确");
                        startCorrect = true;
                    } else {
                        startCorrect = false;
                    }
                }

                currentPath.moveTo(startX, startY);
                currentDrawPath = new DrawPath();
                currentDrawPath.path = currentPath;
                currentDrawPath.paint = strokePaint;
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float dx = Math.abs(moveX - lastX);
                float dy = Math.abs(moveY - lastY);
                // Moves under 3 px on both axes are ignored. Otherwise the previous point is the
                // control point and the midpoint the end: last (100,100), now (110,104) adds
                // quadTo((100,100),(105,102)), which smooths the line.
                if (dx >= 3 || dy >= 3) {
                    float midX = (moveX + lastX) / 2;
                    float midY = (moveY + lastY) / 2;

                    currentPath.quadTo(lastX, lastY, midX, midY);
                    lastX = moveX;
                    lastY = moveY;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Drawn into the cache here, but undo below rebuilds the bitmap without it.
                bitmapCanvas.drawPath(currentPath, strokePaint);
                if (userPaths.size() < pathData.getData().size()) {
                    // The last command of the template stroke gives the expected end point.
                    WordPathData.DataBean.GraphicsBean currentPoint =
                            pathData.getData().get(userPaths.size()).getGraphics().get(pathData.getData()
                                    .get(userPaths.size()).getGraphics().size() - 1);
                    templateMeasure.setPath(templatePaths.get(userPaths.size()), false);
                    userMeasure.setPath(currentDrawPath.path, false);

                    // 校验终点位置是否正确
                    if (currentPoint.getX() * viewWidth <= event.getX() + pointTolerance && currentPoint.getX() * viewWidth >= event.getX() - pointTolerance
                            && currentPoint.getY() * viewWidth <= event.getY() + pointTolerance && currentPoint.getY() * viewWidth >= event.getY() - pointTolerance) {
                        // 校验笔画长度是否在允许范围
                        if (userMeasure.getLength() > templateMeasure.getLength() - lengthTolerance
                                && userMeasure.getLength() < templateMeasure.getLength() + lengthTolerance) {
                            Log.i(tag, "onTouchEvent: 长度正确");
                            // A correct end and length still fail when the touch-down check
                            // failed.
                            if (startCorrect) {
                                // Replaces the raw stroke with the template shape at full offset;
                                // fadeOutPath then animates the offset to zero.
                                currentDrawPath.path = buildOffsetPath(userPaths.size());
                                fadeOutPath(userPaths.size());
                                userPaths.add(currentDrawPath.path);
                                errorCount = -1;
                                if (callback != null) {
                                    // buildOffsetPath has just added this stroke to drawnPaths, so
                                    // the index passed is the stroke's own position.
                                    callback.doRight(drawnPaths.size() - 1);
                                }
                            } else {
                                Log.i(tag, "touchDown: 起点错误");
                                if (callback != null) {
                                    // The stroke to demonstrate is the next unwritten one.
                                    currentIndex = drawnPaths.size();
                                    errorCount++;

                                    // In mode 7 the current stroke repeats without end; in other
                                    // modes drawing is locked, the template shown and the demo
                                    // steps through strokes from startIndex.
                                    if (null != callback && errorCount == maxErrors) {
                                        if (mode == 7) {
                                            animateTemplate(false);
                                        } else {
                                            setShowBg(true);
                                            setCanDraw(false);
                                            animateTemplate(true);
                                        }
                                        // Receives errorCount, which equals maxErrors here.
                                        callback.doEroor(errorCount);
                                    }

                                }
                            }

                        } else {
                            // Counted the same way as a start failure; failures are counted only
                            // while a callback is set.
                            if (callback != null) {
                                currentIndex = drawnPaths.size();
                                errorCount++;
                                if (null != callback && errorCount == maxErrors) {
                                    if (mode == 7) {
                                        animateTemplate(false);
                                    } else {
                                        setShowBg(true);
                                        setCanDraw(false);
                                        animateTemplate(true);
                                    }

                                    callback.doEroor(errorCount);
                                }
                            }
                            Log.i(tag, "onTouchEvent: 长度错误");
                        }
                    } else {
                        if (callback != null) {
                            currentIndex = drawnPaths.size();
                            errorCount++;
                            if (null != callback && errorCount == maxErrors) {
                                if (mode == 7) {
                                    animateTemplate(false);
                                } else {
                                    setShowBg(true);
                                    setCanDraw(false);
                                    animateTemplate(true);
                                }
                                callback.doEroor(errorCount);
                            }
                        }
                        Log.i(tag, "onTouchEvent: 终点错误");
                    }

                }
                // Added, then removed straight away by undo, so paths holds no raw strokes between
                // gestures.
                paths.add(currentDrawPath);

                undo();
                currentPath = null;
                break;
        }
        invalidate();

        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running template animation so its listener no longer invalidates a detached
        // view.
        if (templateAnimator != null) {
            templateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /*背景颜色*/
    public void setBgColor(@ColorInt int bgColor) {
        this.bgColor = bgColor;
    }

    public void setCallback(CommitCallback callback) {
        this.callback = callback;
    }

    /*画笔宽度*/
    public void setPaintWidth(int width) {
        // Non-positive widths fall back to 10.
        paintWidth = width <= 0 ? 10 : width;
        // Paints are rebuilt, so the new width applies to later drawing.
        initPaints();
    }

    public void setPaintColor(int color) {
        paintColor = color;
        initPaints();
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case 7: // 手写
                setShowBg(true);
                setCanDraw(true);
                // 0 means the first failed stroke starts the demo.
                maxErrors = 0;
                break;
            case 8:
                setShowBg(false);
                setCanDraw(true);
                maxErrors = 2;
                break;
            case 6: // 循环动画
                setShowBg(true);
                setCanDraw(false);
                // Starts the looping demo at once from the current currentIndex.
                animateTemplate(true);
                break;
        }
    }

    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
        postInvalidate();
    }

    /**
     * Only sets the flag; no animator starts. When false, a running loop stops advancing because
     * the update listener returns at the end of a pass.
     */
    public void setStartAnim(boolean start) {
        animating = start;
        currentIndex = 0;
    }

    /*
     * 循环动画
     * */
    public void animateTemplate(boolean isLoop) {
        // Returns without change when there is no template stroke at currentIndex.
        if (templatePaths == null || templatePaths.size() == 0 || templatePaths.size() <= currentIndex) {
            return;
        }
        animating = true;
        // A loop wraps back to the first unwritten stroke, skipping strokes already written.
        startIndex = userPaths.size();

        animPath = templatePaths.get(currentIndex);
        animSegment = new Path();
        animMeasure = new PathMeasure();
        animMeasure.setPath(animPath, false);
        animLength = animMeasure.getLength();

        // Three milliseconds per pixel: a 400 px stroke takes 1200 ms.
        int duration = (int) (animLength * 3);
        if (templateAnimator != null) {
            // Cancelling the previous template animator keeps its listener from restarting a loop
            // alongside this one.
            templateAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        templateAnimator = animator;
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        // 循环时每一笔播放一次后切换到下一笔，否则当前笔画无限重复
        if (isLoop) {
            animator.setRepeatCount(0);
        } else {
            animator.setRepeatCount(-1);
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                // With repeat count 0 the last update gives exactly 1, which moves to the next
                // stroke and starts a new animator; e.g. with 3 strokes and startIndex 1 the
                // indexes go 1, 2, 1, 2.
                if (animProgress == 1f && isLoop) {
                    if (!animating) {
                        return;
                    }
                    if (currentIndex == templatePaths.size() - 1) {
                        currentIndex = startIndex;
                    } else {
                        currentIndex++;
                    }
                    animateTemplate(true);
                }
                invalidate(); // 刷新，动画才能动起来
            }
        });

        animator.start();
    }


    /**
     * Animates fadeProgress from 1 to 0 over 250 ms and rebuilds drawnPaths[index] on every frame,
     * so the snapped stroke slides from where the user started to its template place.
     */
    public void fadeOutPath(final int index) {

        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(250);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(0);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fadeProgress = (float) animation.getAnimatedValue();
                buildOffsetPath(index);
                invalidate(); // 刷新，动画才能动起来
            }
        });

        animator.start();
    }

    /*清楚所有笔迹*/
    public void clearAll() {
        if (paths != null) {
            paths.clear();
        }

        if (userPaths != null) {
            userPaths.clear();
        }

        if (drawnPaths != null) {
            drawnPaths.clear();
        }

        if (redoPaths != null) {
            redoPaths.clear();
        }

        if (templatePaths != null) {
            templatePaths.clear();
        }

        if (templateAnimator != null) {
            templateAnimator.cancel();
        }
        animPath = null;
        animating = false;
        errorCount = -1;
        tailLength = 3;
        startIndex = 0;
        currentIndex = 0;

        if (strokePaint != null) {
            strokePaint.setColor(paintColor);
        }
        redraw();
    }

    /**
     * Shifts every point by offset times fadeProgress: at 1 the start lands on the touch-down
     * point, since template x minus (template x minus touch x) is touch x; at 0 it lies on the
     * template. The result replaces drawnPaths[index] or is appended when index equals the list
     * size.
     */
    public final Path buildOffsetPath(int index) {
        Path tmpPath = new Path();
        for (int j = 0; j < pathData.getData().get(index).getGraphics().size(); j++) {
            WordPathData.DataBean.GraphicsBean graphicsBean = pathData.getData().get(index).getGraphics().get(j);
            if ("MoveTo".equals(graphicsBean.getType())) {
                tmpPath.moveTo((float) ((graphicsBean.getX() * viewWidth)) - offsetX * fadeProgress, (float) (graphicsBean.getY() * viewWidth) - offsetY * fadeProgress);
            } else if ("QuadraticCurveTo".equals(graphicsBean.getType())) {
                tmpPath.quadTo((float) ((graphicsBean.getCpx() * viewWidth)) - offsetX * fadeProgress, (float) (graphicsBean.getCpy() * viewWidth) - offsetY * fadeProgress, (float) (graphicsBean.getX() * viewWidth) - offsetX * fadeProgress, (float) (graphicsBean.getY() * viewWidth) - offsetY * fadeProgress);
            } else if ("LineTo".equals(graphicsBean.getType())) {
                tmpPath.lineTo((float) (graphicsBean.getX() * viewWidth) - offsetX * fadeProgress, (float) (graphicsBean.getY() * viewWidth) - offsetY * fadeProgress);
            }

        }

        if (drawnPaths.size() > index) {
            drawnPaths.set(index, tmpPath);
        } else {
            drawnPaths.add(tmpPath);
        }

        return tmpPath;
    }

    /**
     * doRight gets the accepted stroke's index; doEroor gets errorCount at the moment it reaches
     * maxErrors.
     */
    public interface CommitCallback {
        void doRight(int index);

        void doEroor(int index);
    }

    /**
     * Pairs a raw stroke with its paint so redraw can replay it.
     */
    public class DrawPath {
        public Path path;
        public Paint paint;
    }

}
