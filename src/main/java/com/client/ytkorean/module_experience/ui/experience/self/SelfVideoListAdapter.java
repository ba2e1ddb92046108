/*
 * Binds each video entry to an item_self_videolist row. A row shows a shortened popularity count,
 * the title and content, a lock badge chosen by lockState, and a cover image drawn as the row
 * background. The practice button and the whole row are registered as child-click targets for the
 * adapter's listener.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.module_experience.module.VideoListData;
import com.velridex.client.module_experience.R;

import java.util.List;

/**
 * 功能：试听 列表
 */
public class SelfVideoListAdapter extends BaseQuickAdapter<VideoListData.DataBean.VideosBean, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoListData.DataBean.VideosBean item) {
        // Counts of 10000 or more are shown in units of ten thousand with one decimal and a "w"
        // suffix. For example, 12345 gives 12.345, which rounds to 12, then 1.2, shown as "1.2w".
        if (item.getHotNumber() >= 10000) {
            double d = ((double) 10 * (item.getHotNumber() / 10000.0));
            double f = (double) Math.round(d) / (double) 10;
            helper.setText(R.id.tv_hotNumber, f + "w");
        } else if (item.getHotNumber() >= 1000) {
            double d = ((double) 10 * (item.getHotNumber() / 1000.0));
            double f = (double) Math.round(d) / (double) 10;
            helper.setText(R.id.tv_hotNumber, f + "k");
        } else {
            // Counts below 1000, negatives included, are shown as plain digits.
            helper.setText(R.id.tv_hotNumber, item.getHotNumber() + "");
        }
        helper.setText(R.id.tv_videoTitle, item.getTitle());

        helper.setText(R.id.tv_videoContent, item.getContent());

        // Only lockState 0 counts as unlocked; every other value gets the locked text, colour and
        // icon.
        if (item.getLockState() == 0) {
            helper.setText(R.id.tv_deblocking, "已解锁");
            helper.setTextColor(R.id.tv_deblocking, Color.parseColor("#ffca7f"));
            helper.setImageResource(R.id.iv_deblocking, R.drawable.ic_unlock_0515);
        } else {
            helper.setText(R.id.tv_deblocking, "解锁试听");
            helper.setTextColor(R.id.tv_deblocking, Color.parseColor("#93c4f5"));
            helper.setImageResource(R.id.iv_deblocking, R.drawable.ic_lock_0515);
        }

        ImageLoaderManager.loadImageInbackGround(mContext, item.getSurfacePlot(), helper.getView(R.id.rl_surfacePlot));

        // The click ids are registered each time a row is bound, which lets the adapter's
        // child-click listener fire for these two views.
        helper.addOnClickListener(new int[]{R.id.tv_go_practice, R.id.rl_item_all});
    }

    /**
     * The row layout is fixed, and data becomes the adapter's backing list.
     */
    public SelfVideoListAdapter(List<VideoListData.DataBean.VideosBean> data) {
        super(R.layout.item_self_videolist, data);
    }
}
