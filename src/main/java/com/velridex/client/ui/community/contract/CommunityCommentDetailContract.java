package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommentReplyBean;

import java.util.List;

public class CommunityCommentDetailContract {

    public interface View extends IBaseView {
        void onDetailFailed(String msg);
        void onReplyFailed(String msg);
        void onRepliesFailed(String msg);
        void showReplies(List<CommentReplyBean> data);
        void onDeleteCommentFailed(String msg);
        void onCommentDeleted();
        void onLikeReplyFailed(String msg);
        void onReplyLiked(int position);
        void onDeleteReplyFailed(String msg);
        void onReplyDeleted(int position);
        void onReplySuccess(CommentReplyBean bean);
        void onReplyToReplySuccess(CommentReplyBean bean);
    }


    public interface Presenter {

    }
}
