/*
 * Lists hot dubbing materials in item_home_hot_material rows, one per DubFailarmysBean.DataBean.
 * createCustomViewHolder inflates the row and binds its title and cover views, and bindView hands
 * each position to bindItem. Unlike the other adapters here, this one loads the cover through the
 * ImageLoader singleton, which also receives a drawable passed twice.
 */
package com.velridex.client.ui.recommend.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubFailarmysBean;

public class HomeHotMaterialAdapter extends BaseAdapter {

    public HomeHotMaterialAdapter(ItemClickListener l) {
        super(l);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast relies on createCustomViewHolder returning only this ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent) {
        return new ViewHolder(getView(R.layout.item_home_hot_material, parent), getItemClickListener());
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public void bindItem(ViewHolder holder, int position) {
        // The 5 dp corner radius is converted to pixels for the screen density before loading, and
        // default_hejinei fills both drawable parameters.
        ImageLoader.getInstance().loadRoundedImageWithPlaceholder(holder.iv_cover,
                ((DubFailarmysBean.DataBean) getItem(position)).getCoverImg(), DensityUtil.dip2px(getContext(), 5.0F),
                R.drawable.default_hejinei, R.drawable.default_hejinei);
        // Items are cast to DubFailarmysBean.DataBean, so the adapter's list must hold only that
        // type.
        holder.tv_title.setText(((DubFailarmysBean.DataBean) getItem(position)).getTitle());
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView tv_title;
        public ImageView iv_cover;

        public ViewHolder(View view, ItemClickListener l) {
            super(view, l);
            // ButterKnife.bind locates HomeHotMaterialAdapter$ViewHolder_ViewBinding and sets
            // tv_title and iv_cover; the holder then listens for taps on the whole row.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
    }
}
