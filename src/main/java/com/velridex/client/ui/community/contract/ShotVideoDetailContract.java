package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.module.community.CommunityCommentBean;

import java.util.List;

public class ShotVideoDetailContract {

    public interface View extends IBaseView {
        void onDetailFailed(String msg);

        void onCommentSuccess(CommunityCommentBean data);

        void onLikeSuccess();

        void onReplyFailed(String msg);

        void onFollowSuccess();

        void onCommentLiked(int position);

        void onRepliesFailed(String msg);

        void showReplies(List<CommentReplyBean> data);

        void onDeleteCommentFailed(String msg);

        void onCollectChanged(boolean isCollect);

        void showVideos(List<CommunityBean> data);

        void showComments(List<CommunityCommentBean> data);

        void onLikeReplyFailed(String msg);

        void onFollowFailed(String msg);

        void onVideosFailed(String msg);

        void onDeleteReplyFailed(String msg);

        void onCommentFailed(String msg);

        void onReplyLiked(int position);

        void onCommentsFailed(String msg);

        void onCommentDeleted(int position);//删除评论

        void onLikeFailed(String msg);

        void onReplyDeleted(int position);

        void onCommentReplySuccess(CommentReplyBean bean, int position);

        void onReplySuccess(CommentReplyBean bean);
    }


    public interface Presenter {


    }
}
