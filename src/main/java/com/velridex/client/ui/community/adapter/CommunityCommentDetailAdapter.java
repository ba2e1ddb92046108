package com.velridex.client.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.velridex.client.R;
import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.widgets.like.LikeButton;
import com.velridex.client.widgets.like.OnLikeListener;

import java.util.List;

/**
 * The replies of a comment: writer (VIP in gold), "reply to" prefix, time and a like button
 * that flips the row at once and tells the listener. iv_avatar and bt_more are child clicks.
 */
public class CommunityCommentDetailAdapter extends BaseQuickAdapter<CommentReplyBean, BaseViewHolder> {

    public OnCommunityLikeListener onCommunityLikeListener;

    public CommunityCommentDetailAdapter(List<CommentReplyBean> data, @LayoutRes int layoutId) {
        super(layoutId, data);
    }

    public void setOnCommunityLikeListener(OnCommunityLikeListener listener) {
        this.onCommunityLikeListener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommentReplyBean item) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        ImageView vipIv = holder.getView(R.id.vip_iv);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTime = holder.getView(R.id.tv_time);
        LikeButton ivZan = holder.getView(R.id.iv_zan);
        TextView tvZanCount = holder.getView(R.id.tv_zan_count);

        bindWriter(ivAvatar, tvName, vipIv, item.getUserIcon(), item.getUserName(), item.getIsMembers());
        tvContent.setText(replyText(mContext, item));
        tvTime.setText(TimeUtil.friendlyTime(item.getTime()));
        showZanCount(tvZanCount, item.getZanCount());
        ivZan.setLiked(item.getIsZan() == 1);
        ivZan.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                item.setIsZan(1);
                item.setZanCount(item.getZanCount() + 1);
                showZanCount(tvZanCount, item.getZanCount());
                tellListener(item, holder);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                item.setIsZan(0);
                item.setZanCount(Math.max(0, item.getZanCount() - 1));
                showZanCount(tvZanCount, item.getZanCount());
                tellListener(item, holder);
            }
        });
        holder.addOnClickListener(R.id.iv_avatar, R.id.bt_more);
    }

    /** "Reply to name: text" for an answer to another reply, else the text. */
    static String replyText(Context context, CommentReplyBean item) {
        String content = item.getContent() == null ? "" : item.getContent();
        if (TextUtils.isEmpty(item.getReplyNickName())) {
            return content;
        }
        return context.getString(R.string.community_reply_to, item.getReplyNickName(), content);
    }

    /** The writer of a comment or reply: avatar, name, and the VIP mark with the name in gold. */
    static void bindWriter(ImageView ivAvatar, TextView tvName, ImageView vipIv, String icon, String name, int isMembers) {
        ImageLoader.getInstance().loadCircleImageWithPlaceholder(ivAvatar, icon,
                R.drawable.default_headimg, R.drawable.default_headimg);
        tvName.setText(TextUtils.isEmpty(name) ? "" : name);
        if (isMembers == 1) {
            vipIv.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#F5A228"));
        } else {
            vipIv.setVisibility(View.GONE);
            tvName.setTextColor(Color.parseColor("#909092"));
        }
    }

    private void tellListener(CommentReplyBean item, BaseViewHolder holder) {
        if (onCommunityLikeListener != null) {
            onCommunityLikeListener.onLike(item, holder.getLayoutPosition() - getHeaderLayoutCount());
        }
    }

    static void showZanCount(TextView tv, long count) {
        if (count <= 0) {
            tv.setText(R.string.community_comment_details_zan);
        } else {
            tv.setText(StringUtils.getSimpleCount(count));
        }
    }

    public interface OnCommunityLikeListener {
        /** The reply at this data position was liked or unliked (its state is already flipped). */
        void onLike(CommentReplyBean bean, int position);
    }
}
