/*
 * Scroll listener that calls onLoadMore when scrolling stops with the last item fully visible and
 * the last scroll step moving down (dy > 0). It casts the layout manager to LinearLayoutManager,
 * so the RecyclerView must use one.
 */
package com.velridex.client.widgets;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public boolean isScrollingDown = false;


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        final LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();

        if (newState == RecyclerView.SCROLL_STATE_IDLE && lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1 && isScrollingDown) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        isScrollingDown = dy > 0;
    }

    public abstract void onLoadMore();
}
