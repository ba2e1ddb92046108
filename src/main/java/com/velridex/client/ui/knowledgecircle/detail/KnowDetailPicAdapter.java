/*
 * Shows the horizontal strip of group pictures in the header of the knowledge detail list. Each
 * item is inflated from item_know_pic with the click listener given at construction. bindPic loads
 * the image URL at the position, forces a fixed cropped size and sets the outer margins. The
 * ViewHolder records the container's layout margins once, when it is created, so that recycled
 * holders can return to them.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.knowledgecircle.KnowledgeCircleData;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class KnowDetailPicAdapter extends BaseAdapter {
    public KnowDetailPicAdapter(ItemClickListener l) {
        super(l);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // Every holder this adapter creates is its own ViewHolder, because createCustomViewHolder
        // ignores viewType, so this cast holds.
        bindPic((ViewHolder) holder, position);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent) {
        return new ViewHolder(getView(R.layout.item_know_pic, parent), getItemClickListener());
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent);
    }

    public void bindPic(ViewHolder viewHolder, int position) {
        // The data list is untyped here, so each element is cast to the group image bean; a list
        // of any other type would fail at this cast.
        ImageLoader.getInstance().loadImage(viewHolder.ivPic, ((KnowledgeCircleData.DataBean.DataGroupsBean.DataGroupImagesBean) getDataList().get(position)).getImageUrl());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.ivPic.getLayoutParams();
        // The image is set to 95dp high by 90dp wide, converted to pixels for the current screen
        // density, and CENTER_CROP fills that box without distortion.
        layoutParams.height = DensityUtil.dip2px(getContext(), 95);
        layoutParams.width = DensityUtil.dip2px(getContext(), 90);
        viewHolder.ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewHolder.ivPic.setLayoutParams(layoutParams);
        // rlPic must be the item root for this cast to hold. Only the first picture gets a
        // 25dp left and 15dp right margin; the others keep the layout's own margins.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.rlPic.getLayoutParams();
        if(position == 0){
            params.setMargins(DensityUtil.dip2px(getContext(), 25),0,DensityUtil.dip2px(getContext(), 15),0);
        } else {
            // Holders are recycled, so a holder that last showed position 0 would keep the 25dp
            // and 15dp margins unless the recorded defaults are put back.
            params.setMargins(viewHolder.defaultMargins[0], viewHolder.defaultMargins[1], viewHolder.defaultMargins[2], viewHolder.defaultMargins[3]);
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        public ImageView ivPic;
        public ShadowLinearLayout rlPic;
        /**
         * Holds the layout's own margins in left, top, right, bottom order.
         */
        private final int[] defaultMargins;

        public ViewHolder(View itemView, ItemClickListener l) {
            super(itemView, l);
            ButterKnife.bind(this, itemView);
            // These margins are read before any bind changes them, so they come from the layout
            // file.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rlPic.getLayoutParams();
            defaultMargins = new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
            itemView.setOnClickListener(this);
        }
    }
}
