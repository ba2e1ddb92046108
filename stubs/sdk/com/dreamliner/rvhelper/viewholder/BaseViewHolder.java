// Stand-in for Dreamliner RvHelper (com.dreamliner.lib:RvHelper, not served by any registry): only the members the app calls.
package com.dreamliner.rvhelper.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;

/**
 * Row holder that is also a click listener: a view given this holder as its OnClickListener
 * reports the click to the ItemClickListener with the row's adapter position.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ItemClickListener mItemClickListener;

    public BaseViewHolder(View itemView) {
        this(itemView, null);
    }

    public BaseViewHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
            mItemClickListener.onItemClick(v, position);
        }
    }
}
