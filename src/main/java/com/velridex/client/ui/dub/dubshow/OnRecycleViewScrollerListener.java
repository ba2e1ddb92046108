/*
 * Snaps a linear list to an item once scrolling stops, and reports drags and settles to
 * reboundListener if one is set. On idle it reads the first visible item's top. Unless the
 * absolute value of that top equals the top padding or twice it, the list scrolls to that item, or
 * to the next one when at least half of it is hidden. Otherwise onSettled gets the first visible
 * position. Each drag calls onDragStarted.
 */
package com.velridex.client.ui.dub.dubshow;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.LogUtil;

public class OnRecycleViewScrollerListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LogUtil.e("onScrolled : newState = " + newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        switch (newState) {

            // SCROLL_STATE_IDLE;静止没有滚动
            case 0:
                LogUtil.e("静止");
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    layoutManager.getItemCount();
                    int childId = linearLayoutManager.findFirstVisibleItemPosition();//可获得第一个可见的item的id
                    linearLayoutManager.findLastVisibleItemPosition();//可获得最后一个可见的item的id
                    View view = linearLayoutManager.findViewByPosition(childId);
                    int height = view.getHeight();
                    int top = view.getTop();
                    // Each smooth scroll started below ends in another idle state, so this check
                    // runs again, and onSettled fires once the top matches.
                    if (Math.abs(top) != recyclerView.getPaddingTop() && Math.abs(top) != recyclerView.getPaddingTop() * 2)
                        if (Math.abs(top) >= height / 2f) {
                            childId = childId + 1;
                            RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                            if (layoutManager1 instanceof LinearLayoutManager) {
                                LinearLayoutManager lm = (LinearLayoutManager) layoutManager1;
                                int firstListItemPosition = lm.findFirstVisibleItemPosition();
                                int lastListItemPosition = lm.findLastVisibleItemPosition();
                                if (childId <= firstListItemPosition) {
                                    recyclerView.smoothScrollToPosition(childId);
                                } else if (childId <= lastListItemPosition) {
                                    // getChildAt takes an index among attached children, so the
                                    // target is made relative to the first visible position, e.g.
                                    // first 4 and target 5 give child 1; scrolling by that child's
                                    // top brings it to the top edge.
                                    int movePosition = childId - firstListItemPosition;
                                    int top1 = recyclerView.getChildAt(movePosition).getTop();
                                    recyclerView.smoothScrollBy(0, top1);
                                } else {
                                    // Past the last visible item no child view exists to measure,
                                    // so the list scrolls by position instead.
                                    recyclerView.smoothScrollToPosition(childId);
                                }
                            }
                        } else {
                            recyclerView.smoothScrollToPosition(childId);
                        }
                    else {
                        if (reboundListener != null) {
                            reboundListener.onSettled(childId);
                        }
                    }
                }
                break;
            // SCROLL_STATE_DRAGGING;正在被外部拖拽,一般为用户正在用手指滚动
            case 1:
                LogUtil.e("手指拖动");
                if (reboundListener != null) {
                    reboundListener.onDragStarted();
                }
                break;
            // SCROLL_STATE_SETTLING;自动滚动开始
            case 2:
                LogUtil.e("惯性滑动");
                break;
        }
    }

    public interface OnReboundListener {
        /**
         * 拖拽开始
         */
        void onDragStarted();

        /**
         * 惯性滑动回弹结束
         *
         * @param position 回弹到的位置(索引)
         */
        void onSettled(int position);
    }

    /**
     * Optional; each callback is skipped while this is null.
     */
    public OnReboundListener reboundListener;

}
