// Stand-in for Dreamliner RvHelper (com.dreamliner.lib:RvHelper, not served by any registry): only the members the app calls.
package com.dreamliner.loadmore;

/** A list that asks its LoadMoreHandler for the next page when scrolled to its end. */
public interface LoadMoreContainer {

    /** false stops asking on scroll. */
    void setAutoLoadMore(boolean autoLoadMore);

    /** The page asked for has arrived; hasMore says whether another may be asked for. */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);
}
