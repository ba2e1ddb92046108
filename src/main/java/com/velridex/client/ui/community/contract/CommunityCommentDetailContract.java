package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommentReplyBean;

import java.util.List;

public class CommunityCommentDetailContract {

    public interface View extends IBaseView {
        void showReplies(List<CommentReplyBean> data);
        void addReply(CommentReplyBean bean);
        void addCommentReply(CommentReplyBean bean);
        void removeReplyAt(int position);
        void onReplyLikeToggled(int position);
        void onCommentLikeToggled();
        void showSendError(String msg);
        void showFollowError(String msg);
        void showLoadError(String msg);
        void showDeleteError(String msg);
        void showReportError(String msg);
        void showToast3(String msg);
    }

    public interface Presenter {
        void loadReplies(int commentId, int sort, int page, int size);
        void deleteReply(int replyId, int position);
        void likeReply(int replyId, int position);
        void zanComment(int commentId);
        void replyComment(int commentId, String content);
        void publishReply(int commentId, int replyId, String replyUid, String content);
    }
}
