/*
 * Lists courses in item_home_course rows, one per HomeCourseBean. createCustomViewHolder inflates
 * the row and binds its five views, and bindView routes each position to bindItem. bindItem sets
 * the name and label, turns the play count into a short text, loads the rounded cover, and starts
 * the same animated drawable in every row.
 */
package com.velridex.client.ui.recommend.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.recommend.HomeCourseBean;

public class HomeCourseAdapter extends BaseAdapter {

    public HomeCourseAdapter(ItemClickListener l) {
        super(l);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast is valid because this adapter creates only its own ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent) {
        return new ViewHolder(getView(R.layout.item_home_course, parent), getItemClickListener());
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public void bindItem(ViewHolder holder, int position) {
        // Every item is cast to HomeCourseBean, so the list must contain only that type.
        holder.tv_title.setText(((HomeCourseBean) getItem(position)).getName());
        holder.tv_lab.setText(((HomeCourseBean) getItem(position)).getLabel());

        // The play count picks one of three formats. 25000 goes to numFormatToWan with suffix "w",
        // 2500 goes to numFormatToThousand with suffix "k", and 999 is shown as plain "999".
        // Negative counts also fall to the plain branch.
        long count = ((HomeCourseBean) getItem(position)).getPlayNum();
        String res = "";
        if (count >= 10000) {
            res = FormatUtils.numFormatToWan(count, "w");

        } else if (count >= 1000) {
            res = FormatUtils.numFormatToThousand(count, "k");

        } else {
            res = String.valueOf(count);
        }
        holder.tv_count.setText(res);
        // The cover gets a corner value of 10, twice the value the book and song rows pass.
        ImageLoaderManager.loadRoundImage(getContext(), ((HomeCourseBean) getItem(position)).getCoverImg(), holder.iv_cover, 10);
        // The GIF source is the same local drawable for every position, so it does not depend on
        // the item.
        ImageLoaderManager.loadGifImage(getContext(), R.drawable.ic_home_course, holder.iv_gif);

    }

    public class ViewHolder extends BaseViewHolder {

        public TextView tv_count;
        public TextView tv_title;
        public TextView tv_lab;
        public ImageView iv_cover;
        public ImageView iv_gif;


        public ViewHolder(View view, ItemClickListener l) {
            super(view, l);
            // Binds the five view fields through HomeCourseAdapter$ViewHolder_ViewBinding. The
            // listener l is handed to BaseViewHolder, and the holder registers itself for taps on
            // the row.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
    }
}
