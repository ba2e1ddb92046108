package com.client.ytkorean.library_base.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Page-number paging for a BaseQuickAdapter list. {@link #getPageIndex()} is the page the next
 * request asks for, counting from 1: a refresh goes back to 1, and each page that arrives moves
 * it on by one. A page shorter than the page size ends load-more.
 */
public class LoadMoreHelp {
    private int pageIndex = 1;
    private int pageSize = 10;
    private BaseQuickAdapter<?, ?> adapter;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Attaches the adapter, whose load-more state this helper then drives, and makes the
     * adapter's load-more run loadMore. With a null loadMore the caller sets its own load-more
     * listener.
     */
    public void init(RecyclerView recyclerView, BaseQuickAdapter<?, ?> adapter, Function0<Unit> loadMore) {
        this.adapter = adapter;
        if (loadMore != null) {
            adapter.setOnLoadMoreListener(loadMore::invoke, recyclerView);
        }
    }

    /**
     * Goes back to page 1 and runs the request.
     */
    public void onRefresh(Function0<Unit> refresh) {
        pageIndex = 1;
        refresh.invoke();
    }

    /**
     * Called with the size of the page that arrived. Page 1 runs firstPage (replace the list),
     * later pages run nextPage (append); then the index moves to the following page. A full page
     * lets load-more continue, a short one ends it.
     */
    public void onRequestComplete(int count, Function0<Unit> firstPage, Function0<Unit> nextPage) {
        if (pageIndex == 1) {
            firstPage.invoke();
        } else {
            nextPage.invoke();
        }
        pageIndex++;
        if (adapter == null) {
            return;
        }
        if (count < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * A failed request: the index stays, so the retry asks for the same page, and the adapter
     * shows its load-more failure.
     */
    public void onRequestFaild() {
        if (adapter != null && pageIndex > 1) {
            adapter.loadMoreFail();
        }
    }
}
