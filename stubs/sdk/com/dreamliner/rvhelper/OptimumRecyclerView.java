// Stand-in for Dreamliner RvHelper (com.dreamliner.lib:RvHelper, not served by any registry): only the members the app calls.
package com.dreamliner.rvhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.loadmore.LoadMoreContainer;
import com.dreamliner.loadmore.LoadMoreHandler;
import com.dreamliner.ptrlib.PtrClassicFrameLayout;
import com.dreamliner.ptrlib.PtrDefaultHandler;
import com.dreamliner.ptrlib.PtrFrameLayout;
import com.dreamliner.ptrlib.PtrHandler;
import com.dreamliner.rvhelper.interfaces.OnRefreshListener;

/**
 * A RecyclerView inside a pull-to-refresh frame. Pulling it down at its top calls the
 * OnRefreshListener; scrolling to within setNumberBeforeMoreIsCalled rows of its end calls the
 * LoadMoreHandler, once per page, while the last page said there is more.
 */
public class OptimumRecyclerView extends FrameLayout implements LoadMoreContainer {

    private final PtrClassicFrameLayout mPtrLayout;
    private final RecyclerView mRecyclerView;
    private LoadMoreHandler mLoadMoreHandler;
    private int mNumberBeforeMoreIsCalled = 1;
    private boolean mAutoLoadMore = true;
    private boolean mHasMore = false;
    private boolean mLoading = false;

    public OptimumRecyclerView(Context context) {
        this(context, null);
    }

    public OptimumRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mPtrLayout = new ContentFrame(context, mRecyclerView);
        mPtrLayout.setEnabled(false);
        addView(mPtrLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public LoadMoreContainer getLoadMoreContainer() {
        return this;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /** The next page is asked for when the last visible row is this many rows from the end. */
    public void setNumberBeforeMoreIsCalled(int number) {
        mNumberBeforeMoreIsCalled = number;
    }

    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        mLoadMoreHandler = loadMoreHandler;
    }

    /** Turns pull-to-refresh on; a pull at the top calls listener with the frame. */
    public void setRefreshListener(final OnRefreshListener listener) {
        mPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listener.onRefresh(frame);
            }
        });
        mPtrLayout.setEnabled(true);
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** Ends a running refresh and the page load; more pages are asked for only if hasMore. */
    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
        if (mPtrLayout.isRefreshing()) {
            mPtrLayout.refreshComplete();
        }
    }

    private void checkLoadMore() {
        if (!mAutoLoadMore || !mHasMore || mLoading || mLoadMoreHandler == null) {
            return;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (lastVisible >= adapter.getItemCount() - mNumberBeforeMoreIsCalled) {
            mLoading = true;
            mLoadMoreHandler.onLoadMore(this);
        }
    }

    /** The refresh frame, built in code with the RecyclerView as its content. */
    private static final class ContentFrame extends PtrClassicFrameLayout {

        ContentFrame(Context context, RecyclerView content) {
            super(context);
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mContent = content;
        }
    }
}
