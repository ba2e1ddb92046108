package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.module.community.CommunityCommentBean;

import java.util.List;

public class CommunityDynamicDetailContract {

    public interface View extends IBaseView {
        void onDetailFailed(String msg);
        void onCommentFailed(String msg);
        void showDetail(CommunityBean data);
        void onCommentSuccess(CommunityCommentBean bean);

        void onCommentLiked(int position);

        void onLikeCommentFailed(String msg);

        void onCommentsFailed(String msg);

        void onLikeFailed(String msg);

        void showComments(List<CommunityCommentBean> data);

        void onFollowFailed(String msg);

        void onFollowSuccess();

        void onDeleteFailed(String msg);

        void onCommentDeleted(int position);

        void onDeleteCommentFailed(String msg);

        void onReplyFailed(String msg);

        void onCommentReplySuccess(CommentReplyBean bean, int position);
        void onLikeSuccess();
        void onDeleted();
    }


    public interface Presenter {
    }
}
