package com.velridex.client.ui.community.activity;

import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.ui.community.adapter.CommunityCommentDetailAdapter;

public class CommunityCommentDetailActivity$3 implements CommunityCommentDetailAdapter.OnCommunityLikeListener {
    public final CommunityCommentDetailActivity activity;

    public CommunityCommentDetailActivity$3(CommunityCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLike(CommentReplyBean commentReplyBean, int position) {
        if (CommunityCommentDetailActivity.getActivePresenter(activity) != null) {
            activity.presenter.likeComment(commentReplyBean.getId(), position);
        }
    }
}
