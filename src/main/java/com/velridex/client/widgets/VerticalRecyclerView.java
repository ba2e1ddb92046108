/*
 * A RecyclerView that decides, for each touch, whether its parent may intercept the gesture. Each
 * dispatch first refreshes firstVisiblePosition and lastVisiblePosition from the layout manager,
 * installing a LinearLayoutManager if none is set. A down event blocks parent interception. Move
 * events release it when the drag is mostly horizontal, when the list is at its top and dragged
 * down, or when it is at its bottom and dragged up.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lzy.widget.vertical.ObservableView;

public class VerticalRecyclerView extends RecyclerView implements ObservableView {

    // 可见的最后一个view的位置
    public int lastVisiblePosition;
    // 可见的第一个view的位置
    public int firstVisiblePosition;
    // 点下去的X值
    public float downX;
    // 点下去的Y值
    public float downY;
    /**
     * Per-span buffers for the staggered layout. They are allocated on the first event, with a
     * length from staggeredGridLayoutManager.T(), and reused afterwards.
     */
    public int[] lastPositions;
    public int[] firstPositions;

    public VerticalRecyclerView(Context context) {
        this(context,null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LayoutManager layoutManager = getLayoutManager();
        if(layoutManager != null) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so it must be tested first.
            // Both branches make the same calls.
            if(layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
                lastVisiblePosition = gridLayoutManager.T();
                firstVisiblePosition = gridLayoutManager.Q();
            } else if(layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
                lastVisiblePosition = linearLayoutManager.T();
                firstVisiblePosition = linearLayoutManager.Q();
            } else if(layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)layoutManager;
                if(lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.T()];
                    firstPositions = new int[staggeredGridLayoutManager.T()];
                }
                staggeredGridLayoutManager.c(lastPositions);
                staggeredGridLayoutManager.a(firstPositions);
                // The largest entry of lastPositions becomes lastVisiblePosition and the smallest
                // entry of firstPositions becomes firstVisiblePosition, so the pair spans every
                // column: columns ending at 7 and 9 give 9.
                int max = lastPositions[0];
                for (int value : lastPositions) {
                    if (value >= max) {
                        max = value;
                    }
                }
                lastVisiblePosition = max;
                int min = firstPositions[0];
                for (int value : firstPositions) {
                    if(value < min) {
                        min = value;
                    }
                }
                firstVisiblePosition = min;
            }

        } else {
            // With no layout manager, the view installs one itself before reading positions. Any
            // failure is only logged.
            try {
                LinearLayoutManager defaultLayoutManager = new LinearLayoutManager(getContext());
                defaultLayoutManager.d(true);
                setLayoutManager(defaultLayoutManager);
                lastVisiblePosition = defaultLayoutManager.T();
                firstVisiblePosition = defaultLayoutManager.Q();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            {
                downX = ev.getX();
                downY = ev.getY();
                // Claims the gesture at the start, so the parent can't take it until a move event
                // decides.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                final float xDistance = ev.getX() - downX;
                final float yDistance = ev.getY() - downY;
                boolean flag = false;
                // For example, dx 10 and dy 40 is a vertical, downward drag, while dx 50 and dy 20
                // is horizontal and hands the gesture to the parent.
                if(Math.abs(yDistance) > Math.abs(xDistance)) {
                    if(yDistance > 0) {
                        // 检测到可能向下滑动
                        // 最小的view是否在位置0
                        if(firstVisiblePosition == 0 && getChildAt(0).getTop() >= 0) {
                            flag = true;
                        }
                    } else {
                        // 检测到可能向上滑动
                        // RecyclerView可见的数量
                        int visibleCount = layoutManager.e();
                        // RecyclerView中Item的总数量
                        int totalItemCount = layoutManager.j();

                        // At the bottom means the last visible position is at least j() − 1 and
                        // the last child's bottom lies within the view height.
                        if(visibleCount > 0 && lastVisiblePosition >= totalItemCount - 1
                                && getChildAt(getChildCount() - 1).getBottom() <= getHeight()) {
                            flag = true;
                        }
                    }
                } else {
                    flag = true;
                }
                // When flag is true, the parent may intercept; when it is false, the gesture stays
                // with this view.
                getParent().requestDisallowInterceptTouchEvent(!flag);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
