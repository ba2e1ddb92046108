/*
 * Shows video tags in two layouts chosen by each item's type, padding the text with six spaces so
 * that neighbouring tags are spaced apart.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.module_experience.module.VideoTagBean;
import com.velridex.client.module_experience.R;

import java.util.List;

import unnamed.StringHelper;

public class TagVideoAdapter extends BaseMultiItemQuickAdapter<VideoTagBean, BaseViewHolder> {

    public TagVideoAdapter(@Nullable List<VideoTagBean> data) {
        super(data);
        addItemType(0, R.layout.item_video_tag);
        addItemType(1, R.layout.item_video_tag_end);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoTagBean item) {
        if (helper.getItemViewType() == 0) {
            // Type 0 items get trailing padding, plus leading padding except at position 0, and
            // any other type gets leading padding only; for content "A", position 0 shows "A"
            // followed by six spaces, and a later type-0 item shows six spaces, "A", then six
            // spaces.
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_content, item.getContent() + "      ");
            } else {
                helper.setText(R.id.tv_content, StringHelper.newBuilder("      ").append(item.getContent()).append("      ").toString());
            }
        } else {
            helper.setText(R.id.tv_content, StringHelper.newBuilder("      ").append(item.getContent()).toString());
        }
    }
}
