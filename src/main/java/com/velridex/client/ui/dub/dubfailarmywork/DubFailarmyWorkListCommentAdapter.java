/*
 * Binds each dub comment to a row showing the author's name, avatar and text, an optional quoted
 * parent comment, and its like state. Like and reply taps are forwarded to the adapter's child
 * click listener.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubCommentBean;

import java.util.List;

public class DubFailarmyWorkListCommentAdapter extends BaseQuickAdapter<DubCommentBean.DataBean, BaseViewHolder> {
    public DubFailarmyWorkListCommentAdapter(List<DubCommentBean.DataBean> data) {
        super(R.layout.item_dub_comment, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubCommentBean.DataBean item) {
        ((TextView) helper.getView(R.id.tv_comment_title)).setText(item.getUser().getNickName());
        ((TextView) helper.getView(R.id.tv_comment_content)).setText(item.getContent());
        // item.getUser() is dereferenced here and above with no check, so every comment must carry
        // a user.
        ImageLoader.getInstance().loadImageWithPlaceholder(((ImageView) helper.getView(R.id.iv_comment_head)), item.getUser().getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);

        TextView tv_parent_comment = helper.getView(R.id.tv_parent_comment);
        DubCommentBean.DataBean.ParentCommentBean parentComment = item.getParentComment();
        // Visibility is set on both branches because holders are reused; a reply shows as "@", the
        // parent's nickname, a full-width colon and the parent's content.
        if (parentComment != null) {
            tv_parent_comment.setVisibility(View.VISIBLE);
            tv_parent_comment.setText("@" + parentComment.getUser().getNickName() + "：" + parentComment.getContent());
        } else {
            tv_parent_comment.setVisibility(View.GONE);
        }

        ((ImageView) helper.getView(R.id.iv_like)) // 已点赞显示红色图标，否则显示灰色图标
                .setImageResource(item.isIsLike() ? R.drawable.like_red_191013 : R.drawable.like_grey191013);
        ((TextView) helper.getView(R.id.tv_like_num))
                .setText(!item.isIsLike() && item.getLikeNum() <= 0 ? "点赞" : String.valueOf(item.getLikeNum()));

        // The like text uses the same rule as the work list: the label only when not liked and the
        // count is zero or less. ll_like and ll_revert taps reach the item-child click listener.
        helper.addOnClickListener(R.id.ll_like, R.id.ll_revert);
    }

}
