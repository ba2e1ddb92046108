package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.module.community.CommunityCommentBean;

import java.util.List;

public class CommunityDynamicDetailContract {

    public interface View extends IBaseView {
        void showComments(List<CommunityCommentBean> data);
        void showDynamic(CommunityBean data);
        void addComment(CommunityCommentBean bean);
        void updateReplyAt(CommentReplyBean bean, int position);
        void removeCommentAt(int position);
        void onCommentLikeToggled(int position);
        void onFollowToggled();
        void showReportError(String msg);
        void showEmptyMessage(String msg);
        void showLoadError(String msg);
        void showDeleteError(String msg);
        void showNetworkError(String msg);
        void showFollowError(String msg);
        void showSendError(String msg);
        void showToast4(String msg);
        void showLikeError(String msg);
    }

    public interface Presenter {
        void loadComments(int dynamicId, int sort, int page, int size);
        void deleteDynamic(int id);
        void loadDynamicDetail(int id);
        void publishComment(int dynamicId, String content);
        void deleteComment(int commentId, int position);
        void likeComment(int commentId, int position);
        void likeDynamic(int dynamicId);
        void followUser(String uid);
        void replyComment(int commentId, String content, int position);
    }
}
