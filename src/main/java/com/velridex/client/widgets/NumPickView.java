package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Wheel number picker of NumPicker's dialog: picks a whole number in a range and reports each
 * number the wheel settles on.
 */
public class NumPickView extends NumberPicker {
    private OnSelectNumListener selectListener;

    public NumPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public int getCurrentPostion() {
        return getValue();
    }

    public void setRange(int start, int end) {
        setMinValue(start);
        setMaxValue(end);
    }

    /** Moves the wheel to num and reports it, as a scroll would, so a confirm without scrolling gives it. */
    public void setSelectedNum(int num) {
        setValue(num);
        if (selectListener != null) {
            selectListener.onSelectNum(getValue());
        }
    }

    public void setOnSelectNumListener(final OnSelectNumListener listener) {
        selectListener = listener;
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onSelectNum(newVal);
            }
        });
    }

    public interface OnSelectNumListener {
        void onSelectNum(int num);
    }
}
