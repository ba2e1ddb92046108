package com.velridex.client.ui.community.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.velridex.client.R;
import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.module.community.CommunityCommentBean;
import com.velridex.client.widgets.like.LikeButton;
import com.velridex.client.widgets.like.OnLikeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a post: writer (VIP in gold), text, time, the first replies under it with
 * "view all N replies" when there are more, and a like button that flips the row at once and
 * tells the listener. iv_avatar, rv_comment, bt_up and bt_more are child clicks.
 */
public class CommunityDynamicCommentAdapter extends BaseQuickAdapter<CommunityCommentBean, BaseViewHolder> {

    public OnCommunityLikeListener onCommunityLikeListener;

    public CommunityDynamicCommentAdapter(List<CommunityCommentBean> data, @LayoutRes int layoutId) {
        super(layoutId, data);
    }

    public void setOnCommunityLikeListener(OnCommunityLikeListener listener) {
        this.onCommunityLikeListener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommunityCommentBean item) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView vipIv = holder.getView(R.id.vip_iv);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);
        RecyclerView rvComment = holder.getView(R.id.rv_comment);
        TextView btUp = holder.getView(R.id.bt_up);
        LikeButton ivZan = holder.getView(R.id.iv_zan);
        TextView tvZanCount = holder.getView(R.id.tv_zan_count);

        CommunityCommentDetailAdapter.bindWriter(ivAvatar, tvName, vipIv, item.getUserIcon(), item.getUserName(), item.getIsMembers());
        tvContent.setText(item.getContent() == null ? "" : item.getContent());
        tvTime.setText(TimeUtil.friendlyTime(item.getTime()));

        // The replies shown under the comment; a tap on them opens the comment's detail.
        List<CommentReplyBean> replies = item.getCommentSubList() == null ? new ArrayList<>() : item.getCommentSubList();
        if (replies.isEmpty()) {
            rvComment.setVisibility(View.GONE);
        } else {
            rvComment.setVisibility(View.VISIBLE);
            rvComment.setLayoutManager(new LinearLayoutManager(mContext));
            ReplyPreviewAdapter previewAdapter = new ReplyPreviewAdapter(replies);
            previewAdapter.setOnItemClickListener((adapter, view, position) -> rvComment.performClick());
            rvComment.setAdapter(previewAdapter);
        }
        if (item.getTotalCount() > replies.size()) {
            btUp.setVisibility(View.VISIBLE);
            btUp.setText(mContext.getString(R.string.community_comment_all_replies, StringUtils.getSimpleCount(item.getTotalCount())));
        } else {
            btUp.setVisibility(View.GONE);
        }

        CommunityCommentDetailAdapter.showZanCount(tvZanCount, item.getZanCount());
        ivZan.setLiked(item.getIsZan() == 1);
        ivZan.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                item.setIsZan(1);
                item.setZanCount(item.getZanCount() + 1);
                CommunityCommentDetailAdapter.showZanCount(tvZanCount, item.getZanCount());
                tellListener(item, holder);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                item.setIsZan(0);
                item.setZanCount(Math.max(0, item.getZanCount() - 1));
                CommunityCommentDetailAdapter.showZanCount(tvZanCount, item.getZanCount());
                tellListener(item, holder);
            }
        });
        holder.addOnClickListener(R.id.iv_avatar, R.id.rv_comment, R.id.bt_up, R.id.bt_more);
    }

    private void tellListener(CommunityCommentBean item, BaseViewHolder holder) {
        if (onCommunityLikeListener != null) {
            onCommunityLikeListener.onLike(item, holder.getLayoutPosition() - getHeaderLayoutCount());
        }
    }


    public interface OnCommunityLikeListener {
        /** The comment at this data position was liked or unliked (its state is already flipped). */
        void onLike(CommunityCommentBean bean, int position);
    }

    /** One line per reply: "name: text", or "name reply to other: text". */
    static class ReplyPreviewAdapter extends BaseQuickAdapter<CommentReplyBean, BaseViewHolder> {
        ReplyPreviewAdapter(List<CommentReplyBean> data) {
            super(R.layout.item_community_comment_reply_preview, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CommentReplyBean item) {
            String name = TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName();
            String text = CommunityCommentDetailAdapter.replyText(mContext, item);
            holder.setText(R.id.tv_content, StringUtils.getColorStr(name + ": " + text, name + ":", Color.parseColor("#7e89fe")));
        }
    }
}
