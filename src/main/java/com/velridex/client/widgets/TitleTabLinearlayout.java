/*
 * A LinearLayout that, when it has exactly two children, shows the second only while the first
 * child's text fits. The children are measured first so the title width is known, then the
 * visibility is set, and normal measuring runs with it. Any other child count measures normally.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class TitleTabLinearlayout extends LinearLayout {
    public TitleTabLinearlayout(Context context) {
        super(context);
    }

    public TitleTabLinearlayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleTabLinearlayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 只处理包含两个孩子的容器
        if(getChildCount() != 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final TextView titleView;
        final ViewGroup contentView;
        // The first child must be a TextView and the second a ViewGroup, or the casts throw.
        titleView = (TextView)getChildAt(0);
        contentView = (ViewGroup)getChildAt(1);
        final int viewWidth = titleView.getMeasuredWidth();
        String title = titleView.getText().toString();
        // True when the title is empty or its text is narrower than the title view. For a 200 px
        // view, 150 px of text shows the content and 250 px hides it.
        boolean isTitleShow = !(title != null && !"".equals(title) && !(titleView.getPaint().measureText(title) < viewWidth));
        if(isTitleShow) {
            contentView.setVisibility(VISIBLE);
        } else {
            contentView.setVisibility(GONE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
