/*
 * Lists dialogue sub-items in a RecyclerView, with each row showing a cover image and a title.
 * Every holder comes from createCustomViewHolder as this adapter's ViewHolder, which is what makes
 * the cast in bindView valid. Binding sizes the cover from the screen width. It then loads the
 * cover image or a default picture, and sets or clears the title.
 */
package com.velridex.client.ui.dialogue.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.dialogue.DialogueBean;

public class DialogueType1Adapter extends BaseAdapter<DialogueBean.DialogueData.DialogueDataSub, BaseViewHolder> {

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds only while createCustomViewHolder keeps returning this ViewHolder type.
        bindSubView((ViewHolder) holder, position);
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        return new ViewHolder(getView(R.layout.item_dialogue_type1_sub, parent), getItemClickListener());
    }

    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public void bindSubView(ViewHolder viewHolder, int position) {
        DialogueBean.DialogueData.DialogueDataSub item = (DialogueBean.DialogueData.DialogueDataSub) getItem(position);
        // A null item leaves the row as it was last bound.
        if (item == null) {
            return;
        }
        // cover is a third of the screen wide and 1.3 times as tall
        int width = DensityUtil.getScreenWidth(getContext()) / 3;
        // A 1080 px wide screen gives 360 by 468. Integer division drops fractions, so 1079 gives
        // 359 by 466.
        int height = width * 13 / 10;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        viewHolder.iv_cover.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(item.getBackUrl())) {
            // An empty or null URL falls back to the local default drawable, so a reused row never
            // keeps a previous cover.
            ImageLoaderManager.loadRoundImage(getContext(), item.getBackUrl(), viewHolder.iv_cover, 20);
        } else {
            viewHolder.iv_cover.setImageResource(R.drawable.default_video);
        }

        // The title is cleared rather than skipped, so a recycled row does not show the previous
        // item's name.
        if (!TextUtils.isEmpty(item.getName()))
            viewHolder.tv_title.setText(item.getName());
        else viewHolder.tv_title.setText("");
    }

    public class ViewHolder extends BaseViewHolder {

        public ImageView iv_cover;
        public TextView tv_title;

        /**
         * ButterKnife.bind fills iv_cover and tv_title for this holder. The whole row is then
         * wired to the holder's own click handling, which is built with the adapter's item click
         * listener.
         */
        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
    }

}
