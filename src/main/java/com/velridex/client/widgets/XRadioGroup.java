package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit at any depth inside it (a plain RadioGroup only links its
 * direct children): checking one button unchecks the others and tells the listener.
 */
public class XRadioGroup extends LinearLayout {
    public OnCheckedChangeListener onCheckedChangeListener;
    public int checkedId = View.NO_ID;
    public boolean changing;

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        linkButtons(this);
    }

    public void linkButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child.getId() == View.NO_ID) child.setId(View.generateViewId());
                ((RadioButton) child).setOnCheckedChangeListener((button, isChecked) -> {
                    if (isChecked && !changing) check(button.getId());
                });
            } else if (child instanceof ViewGroup) {
                linkButtons((ViewGroup) child);
            }
        }
    }

    /** Checks the button with this id, unchecks the others and tells the listener. */
    public void check(int id) {
        changing = true;
        uncheckOthers(this, id);
        changing = false;
        checkedId = id;
        if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(this, id);
    }

    public void uncheckOthers(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, id);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }
}
