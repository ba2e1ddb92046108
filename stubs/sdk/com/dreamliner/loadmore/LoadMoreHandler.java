// Stand-in for Dreamliner RvHelper (com.dreamliner.lib:RvHelper, not served by any registry): only the members the app calls.
package com.dreamliner.loadmore;

/** Loads the next page when a LoadMoreContainer reaches its end. */
public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
