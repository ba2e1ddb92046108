/*
 * Binds each comment to an item_dub_comment row, showing the commenter's nickname as the title,
 * the comment text, and the commenter's icon loaded as a circle.
 */
package com.velridex.client.ui.dub.dubpreview.dubcomments;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubCommentBean;

import java.util.List;

public class DubCommentsAdapter extends BaseQuickAdapter<DubCommentBean.DataBean, BaseViewHolder> {
    public DubCommentsAdapter(List<DubCommentBean.DataBean> data) {
        super(R.layout.item_dub_comment, data);
    }

    /**
     * Each item must carry a user object, because both the nickname and the icon are read through
     * getUser(); default_headimg is passed for both drawable arguments of the loader.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, DubCommentBean.DataBean item) {
        ((TextView) helper.getView(R.id.tv_comment_title)).setText(item.getUser().getNickName());
        ((TextView) helper.getView(R.id.tv_comment_content)).setText(item.getContent());
        ImageLoader.getInstance().loadCircleImageWithPlaceholder(
                (ImageView) helper.getView(R.id.iv_comment_head),
                item.getUser().getIcon(),
                R.drawable.default_headimg,
                R.drawable.default_headimg);
    }
}
