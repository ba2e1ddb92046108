package com.client.ytkorean.library_base.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView placed inside a clickable list row (for example the picture grid of a post): a
 * touch on its empty space, where no item lies, is left to the row, so the row's click still
 * works there.
 */
public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && findChildViewUnder(e.getX(), e.getY()) == null) {
            return false;
        }
        return super.onTouchEvent(e);
    }
}
