/*
 * Makes a RecyclerView that claims every touch event from its children, since
 * onInterceptTouchEvent always returns true.
 */
package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecycle extends RecyclerView {
    public MyRecycle(@NonNull Context context) {
        super(context);
    }

    public MyRecycle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        // The base intercept runs only while position 0 is the first visible item, and its result
        // is discarded either way.
        if (getLayoutManager() != null && getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition() == 0) {
            super.onInterceptTouchEvent(e);
        }

        return true;
    }
}
