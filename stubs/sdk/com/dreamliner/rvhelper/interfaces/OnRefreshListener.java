// Stand-in for Dreamliner RvHelper (com.dreamliner.lib:RvHelper, not served by any registry): only the members the app calls.
package com.dreamliner.rvhelper.interfaces;

import com.dreamliner.ptrlib.PtrFrameLayout;

/** Called when the user pulls an OptimumRecyclerView down far enough to refresh it. */
public interface OnRefreshListener {

    void onRefresh(PtrFrameLayout frame);
}
