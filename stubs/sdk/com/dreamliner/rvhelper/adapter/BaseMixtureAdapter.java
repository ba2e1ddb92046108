// Stand-in for Dreamliner RvHelper (com.dreamliner.lib:RvHelper, not served by any registry): only the members the app calls.
package com.dreamliner.rvhelper.adapter;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;

/**
 * A BaseAdapter for lists that mix several row types: every holder is handled as a plain
 * BaseViewHolder and told apart by its class or view type.
 */
public abstract class BaseMixtureAdapter<T> extends BaseAdapter<T, BaseViewHolder> {

    public BaseMixtureAdapter() {
    }

    public BaseMixtureAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }
}
