// Stand-in for jiang's RecyclerView helper library (not served by any registry): the sticky-header adapter contract.
package com.jiang.android.lib.adapter.expand;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter that groups its items under headers: items with the same header id share one
 * header, which the adapter creates and binds.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
