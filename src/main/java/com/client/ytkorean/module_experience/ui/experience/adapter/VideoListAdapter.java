/*
 * Lists videos as section-title rows and normal rows and marks the one that is playing.
 * selectedPosition is the only shared state. setPlayingPosition stores it and rebinds every row,
 * and convert then shows the playing indicators only on the row whose layout position matches it.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;
import com.velridex.client.module_experience.R;

import java.util.List;

public class VideoListAdapter extends BaseMultiItemQuickAdapter<VideoListInfoBean.DataBean.VideoViewListBean, BaseViewHolder> {


    /**
     * The value -1 matches no row, so nothing is marked as playing until setPlayingPosition is
     * called, and callers must pass positions in the holders' layout-position indexing.
     */
    public int selectedPosition = -1;

    public VideoListAdapter(@Nullable List<VideoListInfoBean.DataBean.VideoViewListBean> data) {
        super(data);
        addItemType(1, R.layout.item_video_list_title);
        addItemType(0, R.layout.item_video_list_normal);
    }

    public void setPlayingPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoListInfoBean.DataBean.VideoViewListBean item) {
        if (helper.getItemViewType() == 1) {
            // Type 1 is labeled beginner basics, type 3 free class, and any other value self-study
            // class.
            helper.setText(R.id.tv_video_list_type, (item.getType() == 1 ? "入门基础" : item.getType() == 3 ? "免费课" : "自学课"));
        }
        // The animated indicator image is loaded on every bind of every row, and only its
        // visibility changes with the selection.
        ImageLoader.getInstance().loadImage((ImageView) helper.getView(R.id.iv_playing),
                "http://media.example/image/activity/20200518/b70e0685c9b649dd8617d23610514ccf.gif");

        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setVisible(R.id.iv_playing, true);
            helper.setVisible(R.id.iv_video_cover_play, true);
        } else {
            helper.setVisible(R.id.iv_video_cover_play, false);
            helper.getView(R.id.iv_playing).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_video_list_title, item.getTitle());
        helper.setText(R.id.tv_video_list_tag, item.getTag());
        // Concatenating with an empty string passes the hot count to setText as text.
        helper.setText(R.id.tv_video_list_hot, item.getHot() + "");
        ImageLoader.getInstance().loadRoundedImage((ImageView) helper.getView(R.id.iv_video_cover), item.getCover(), DensityUtil.dip2px(mContext, 5));
        helper.addOnClickListener(R.id.rl_video_list);
    }
}
