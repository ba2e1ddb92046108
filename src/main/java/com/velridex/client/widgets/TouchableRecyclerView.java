/*
 * A RecyclerView that remembers where each touch started. On move events that travel past the
 * touch slop, it asks its adapter to close swiped items, then passes the event on for normal
 * scrolling.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListAdapter;

public class TouchableRecyclerView extends RecyclerView {
    public Context context;
    public int downX = 0;
    public int downY = 0;

    public int touchSlop;
    public TouchableRecyclerView(Context context) {
        this(context,null);
    }

    public TouchableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TouchableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so secondary-pointer events match neither case.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE:{
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                // Both axes must pass the slop, so a purely horizontal or purely vertical drag
                // doesn't trigger it. Once past, every further move event calls onSwipeDetected
                // again.
                if (Math.abs(downX - moveX) > touchSlop && Math.abs(moveY - downY) > touchSlop){
                    onSwipeDetected();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The adapter must be a FiftyStudyListAdapter, or the cast throws. With no adapter, nothing
     * happens.
     */
    public void onSwipeDetected() {
        if(getAdapter() != null) {
            FiftyStudyListAdapter adapter = (FiftyStudyListAdapter) getAdapter();
            adapter.closeSwipeItems();
        }
    }
}
