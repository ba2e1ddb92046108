/*
 * Shows a list of books, one item_home_book row per HomeBookSubBean. RecyclerView asks
 * createCustomViewHolder for a holder, which inflates the row and binds its views, and bindView
 * then casts the holder and fills it from the item at that position. The click listener given to
 * the constructor is passed to every holder, and each holder registers itself as the click
 * listener of its row.
 */
package com.velridex.client.ui.recommend.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.recommend.HomeBookSubBean;

public class HomeBookSubAdapter extends BaseAdapter {

    public HomeBookSubAdapter(ItemClickListener l) {
        super(l);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder only ever returns this class's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent) {
        return new ViewHolder(getView(R.layout.item_home_book, parent), getItemClickListener());
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every position uses the same book row layout.
        return inflateViewHolder(parent);
    }

    public void bindItem(ViewHolder holder, int position) {
        // Items are cast to HomeBookSubBean, so the list must hold only that type; the bean's desc
        // goes into the title view.
        holder.tv_top_ik_content_title.setText(((HomeBookSubBean) getItem(position)).getDesc());
        // Title and name are joined by one space, e.g. title "Vol. 2" and name "Basics" give "Vol.
        // 2 Basics"; a null title or name makes this throw NullPointerException.
        holder.tv_desc.setText(((HomeBookSubBean) getItem(position)).getTitle().concat(" ")
                .concat(((HomeBookSubBean) getItem(position)).getName()));
        ImageLoaderManager.loadRoundImage(getContext(), ((HomeBookSubBean) getItem(position)).getImg(), holder.iv_top_ik, 5);
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView tv_top_ik_content_title;
        public TextView tv_desc;
        public ImageView iv_top_ik;

        public ViewHolder(View view, ItemClickListener l) {
            super(view, l);
            // ButterKnife.bind finds HomeBookSubAdapter$ViewHolder_ViewBinding by this holder's
            // class name and fills the three view fields, which bindItem reads later.
            ButterKnife.bind(this, view);
            // The holder listens for taps on the whole row, which requires BaseViewHolder to be a
            // View.OnClickListener.
            view.setOnClickListener(this);
        }
    }
}
