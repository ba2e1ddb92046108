package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.module.community.CommunityCommentBean;

import java.util.List;

public class ShotVideoDetailContract {

    public interface View extends IBaseView {
        void showReplies(List<CommentReplyBean> data);
        void showComments(List<CommunityCommentBean> data);
        void showDynamics(List<CommunityBean> data);
        void addComment(CommunityCommentBean bean);
        void addReply(CommentReplyBean bean);
        void updateReplyAt(CommentReplyBean bean, int position);
        void setLikeState(boolean flip);
        void updateLikeCount(int position);
        void removeReplyAt(int position);
        void removeCommentAt(int position);
        void onReplyLikeUpdated(int position);
        void onFollowToggled();
        void onVideoProgressSaved();
        void showReportError(String msg);
        void showDynamicsError(String msg);
        void showRefreshError(String msg);
        void showNetworkError(String msg);
        void showLoadError(String msg);
        void showCommitError(String msg);
        void showEmptyMessage(String msg);
        void showSendError(String msg);
        void showDeleteError(String msg);
        void showFollowError(String msg);
        void showLikeError(String msg);
        void showPostReplyError(String msg);
    }

    public interface Presenter {
    }
}
