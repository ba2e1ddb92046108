/*
 * Draws outlined text. A second TextView, built from the same attributes, gets a stroke style and
 * is drawn under this view's own text on every draw. Text, layout params, measure specs and bounds
 * are copied to that companion in setLayoutParams, onMeasure, onLayout and onDraw, so the two
 * glyph runs line up.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.velridex.client.R;

public class StrokeTextView extends AppCompatTextView {

    public int strokeColor;
    public int strokeWidth;
    public TextView strokeView;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeView = new TextView(context, attrs);// 描边用的TextView与本控件使用相同的属性
        readAttributes(attrs);
    }

    /* 读取属性，初始化各字段 */
    public void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        strokeColor = a.getColor(2, 0xffffff);//描边颜色的默认值
        strokeWidth = a.getInteger(3, 4);//描边宽度的默认值
        a.recycle();

        TextPaint paint = strokeView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(strokeColor);
        // If the font asset can't be loaded, the error is only logged and the outline keeps its
        // attribute typeface. This view's own typeface is not changed here.
        try {
            Typeface typeface=Typeface.createFromAsset(getResources().getAssets(),"fonts/WeibeiSC-Bold.ttf");
            strokeView.setTypeface(typeface);
        }catch (Exception e){
            e.printStackTrace();
        }
        strokeView.setGravity(getGravity());//这个也要和TextView 一样
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence st = strokeView.getText();
        // Copies the text again in case it changed without a new measure pass. The outline is
        // drawn first so that the filled text covers the inner half of the stroke.
        if (st == null || !st.equals(getText())) {
            strokeView.setText(getText());
        }
        strokeView.draw(canvas);  //  先画描边
        super.onDraw(canvas); // 再画文字
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gives the companion the same bounds so that it places its text the same way as this
        // view.
        strokeView.layout(left, top, right, bottom);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        CharSequence tt = strokeView.getText();
        // Text is mirrored to the outline during measure and again before drawing.
        if (tt == null || !tt.equals(getText())) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    /**
     * Only recolours the companion's text. The strokeColor field keeps its old value, and the
     * change appears at the next draw.
     */
    public void setStrokeColor(int value) {
        strokeView.setTextColor(value);
    }
}
