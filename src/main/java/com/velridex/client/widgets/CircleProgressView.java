/*
 * Draws a circular progress indicator as two filled pie shapes: a full background disc and a wedge
 * whose sweep is progress out of maxProgress. The constructor reads styled attributes into two
 * paints, an optional two-colour gradient, the progress and the maximum. onMeasure builds the
 * square arcRect that onDraw draws into, so drawing depends on a measure pass having run first.
 * The setters change paints or values and invalidate. The nested animator listener copies animated
 * values into progress, notifies the animListener and redraws.
 */
package com.velridex.client.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velridex.client.R;

import unnamed.StringHelper;

public class CircleProgressView extends View {
    public Paint backPaint;
    public Paint progressPaint;
    public RectF arcRect;
    /**
     * Null means the progress wedge uses the plain progressPaint colour; otherwise onMeasure and
     * setProgColor(int[]) turn these colours into a vertical LinearGradient shader.
     */
    public int[] gradientColors;
    public int progress;
    /**
     * Divisor of the sweep computed in onDraw.
     */
    public int maxProgress = 100;
    public animListener listener;

    public String logTag = "CircleProgressView";

    public animListener getListener() {
        return listener;
    }

    public void setListener(animListener listener) {
        this.listener = listener;
    }

    public interface animListener{
        void onProgress(int percent);
    }

    public CircleProgressView(Context context) {
        this(context,null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index from this styleable; each getter's second argument is the
        // fallback used when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CircularProgressView);
        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setAntiAlias(true);
        // With FILL style the stroke width does not change what is drawn; onMeasure subtracts the
        // larger of the two widths from the circle's edge.
        backPaint.setStrokeWidth(typedArray.getDimension(1,5));
        backPaint.setColor(typedArray.getColor(0, Color.LTGRAY));

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(typedArray.getDimension(6,10));
        progressPaint.setColor(typedArray.getColor(3,Color.BLUE));
        // gradient start and end colors; both must be set to enable the gradient
        int color1 = typedArray.getColor(5,-1);
        int color2 = typedArray.getColor(4,-1);
        // Because -1 is the fallback, a missing attribute on either side leaves gradientColors
        // null.
        if (color1!=-1 && color2!=-1){
            gradientColors = new int[] {color1,color2};
        }else {
            gradientColors = null;
        }
        progress = typedArray.getInteger(7,0);
        maxProgress = typedArray.getInteger(2,100);
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // arcRect is only created in onMeasure. The wedge starts at 275 degrees, measured
        // clockwise from the 3 o'clock direction, so it begins just past the top. The sweep uses
        // integer arithmetic: progress 25 of 100 gives 25*360/100 = 90 degrees.
        canvas.drawArc(arcRect,0,360,true,backPaint);
        canvas.drawArc(arcRect,275,progress*360/maxProgress,true,progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth()-getPaddingLeft()-getPaddingRight();
        int height = getMeasuredHeight()-getPaddingTop()-getPaddingBottom();
        // Takes the smaller padded side and shrinks it by the larger stroke width. For example,
        // 200 by 150 with widths 5 and 10 gives an edge of 150 - 10 = 140.
        int widthHeight = width>height?height:width;
        Paint serPaint = backPaint.getStrokeWidth()>progressPaint.getStrokeWidth()?backPaint:progressPaint;
        widthHeight -=serPaint.getStrokeWidth();
        int edge = (int) widthHeight;
        int offsetX = StringHelper.scaleOffsetInt(width,edge,2,getPaddingLeft());
        int offsetY = StringHelper.scaleOffsetInt(height,edge,2,getPaddingTop());
        arcRect = new RectF(offsetX, offsetY, offsetX +edge, offsetY +edge);

        // Rebuilds the shader from the measured width, replacing one made by setProgColor(int[])
        // while the measured width may still have been 0.
        if (gradientColors!=null&&gradientColors.length>1){
            progressPaint.setShader(new LinearGradient(0,0,0,getMeasuredWidth(),gradientColors, null, Shader.TileMode.MIRROR));
        }
    }

    /**
     * Only invalidates without requesting layout, so arcRect keeps its size until the next measure
     * pass.
     */
    public void setBackWidth(int width){
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgWidth(int width){
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBackColor(@ColorRes int color){
        backPaint.setColor(ContextCompat.getColor(getContext(),color));
        invalidate();
    }

    public void setProgColor(@ColorRes int color){
        progressPaint.setColor(ContextCompat.getColor(getContext(),color));
        // Clearing gradientColors as well stops onMeasure from reapplying the gradient over the
        // solid colour.
        progressPaint.setShader(null);
        gradientColors = null;
        invalidate();
    }
    public void setProgColor(@ColorRes int[] colors){
        // Null input or fewer than two colours returns early and leaves the current colours
        // unchanged.
        if (colors==null||colors.length<2) return;
        gradientColors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            gradientColors[i] = ContextCompat.getColor(getContext(),colors[i]);
        }

        progressPaint.setShader(new LinearGradient(0,0,0,getMeasuredWidth(),gradientColors, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }

    public int getProgress(){
        return progress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * progressView must be assigned before the animator runs. The animated value is unboxed to
     * int, so the animator has to produce Integer values.
     */
    static class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public CircleProgressView progressView;

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            progressView.progress = (int) valueAnimator.getAnimatedValue();
            Log.i(progressView.logTag, StringHelper.newBuilder("onAnimationUpdate: ").append(progressView.progress).toString());
            // The listener receives the raw progress value, not a percentage of maxProgress.
            if (progressView.listener!=null) progressView.listener.onProgress(progressView.progress);
            progressView.invalidate();
        }
    }
}
