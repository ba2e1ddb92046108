package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code input drawn as a row of boxes, one digit in each (6 by default). The listener hears every
 * change and, once every box is filled, the whole code.
 */
public class SplitEditTextView extends AppCompatEditText {
    private static final int BOX_COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float spacing;
    private float corner;
    private OnInputListener onInputListener;

    public SplitEditTextView(Context context) {
        super(context);
        init();
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        spacing = dp(10);
        corner = dp(4);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    private float boxWidth(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - spacing * (BOX_COUNT - 1)) / BOX_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact height the boxes are square.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) (boxWidth(getMeasuredWidth()) + getPaddingTop() + getPaddingBottom());
            setMeasuredDimension(getMeasuredWidth(), Math.max(height, getSuggestedMinimumHeight()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = boxWidth(getWidth());
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = (top + bottom) / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < BOX_COUNT; i++) {
            float left = getPaddingLeft() + i * (width + spacing);
            box.set(left, top, left + width, bottom);
            // The box waiting for the next digit is highlighted.
            boxPaint.setColor(i == length ? Color.parseColor("#fd5681") : Color.parseColor("#cccccc"));
            canvas.drawRoundRect(box, corner, corner, boxPaint);
            if (i < length) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onInputListener == null) {
            return;
        }
        String content = text.toString();
        onInputListener.onTextChanged(content);
        if (content.length() == BOX_COUNT) {
            onInputListener.onInputConfirmed(content);
        }
    }
}
