/*
 * Scrolls a vertical RecyclerView so that a chosen position ends at the top. scrollToTarget
 * chooses what to do by comparing the target with the visible children. A target past the last
 * visible child is first scrolled into view and recorded as pending. SmoothScrollListener, once
 * its manager is set and it is added to the RecyclerView, repeats scrollToTarget on the next
 * scroll state change to finish aligning it.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollToLinearLayoutManager extends LinearLayoutManager {
    public boolean pendingScroll;
    public int pendingPosition;
    public ScrollToLinearLayoutManager(Context context) {
        // 纵向，不反转
        super(context,1,false);
    }
    public ScrollToLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context,attrs,defStyleAttr,defStyleRes);
    }
    /**
     * Needs at least one laid-out child, because the visible range is read from the first and last
     * children.
     */
    public final void scrollToTarget(RecyclerView recyclerView,int position){
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstPosition) {
            // 如果目标位置在首个可见位置之前，则直接平稳的滚动到目标位置
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            // 如果目标位置在RecyclerView可见范围内，则计算该位置所对应的View距离顶部的偏移位置
            int targetIndex = position - firstPosition;
            // For example, with first visible position 5 and target 8, the child index is 3, and
            // scrolling by that child's top offset brings it to the top.
            if (targetIndex >= 0 && targetIndex < recyclerView.getChildCount()) {
                View child = recyclerView.getChildAt(targetIndex);
                if (child == null) {
                    return;
                }
                // 然后让RecyclerView把该位置的View滚动到屏幕顶部
                recyclerView.smoothScrollBy(0,child.getTop());
            }
        } else {
            // 如果目标位置在末尾可见位置之后，则直接平稳的滚动到目标位置
            recyclerView.smoothScrollToPosition(position);
            // 记录目标位置，等滚动状态变化时再处理顶部位置问题
            pendingPosition = position;
            pendingScroll = true;
        }
    }

    public class SmoothScrollListener extends RecyclerView.OnScrollListener {
        public ScrollToLinearLayoutManager manager;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Runs on every state change, including the start of the scroll it waits for. The flag
            // is cleared first. While the target is still past the last child, the retry records
            // it again, so alignment completes once the target is visible.
            if (manager.pendingScroll){
                manager.pendingScroll = false;
                manager.scrollToTarget(recyclerView,manager.pendingPosition);
            }
        }
    }
}
