// Stand-in for Dreamliner RvHelper (com.dreamliner.lib:RvHelper, not served by any registry): only the members the app calls.
package com.dreamliner.rvhelper.interfaces;

import android.view.View;

/**
 * Receives clicks that a BaseViewHolder routes to it: the clicked view (the row or one of its
 * children) and the row's adapter position.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);
}
