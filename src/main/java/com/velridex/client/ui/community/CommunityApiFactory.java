package com.velridex.client.ui.community;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.ClockData;
import com.velridex.client.module.community.CommentReplyItemBean;
import com.velridex.client.module.community.CommentReplyListBean;
import com.velridex.client.module.community.CommunityCommentItemBean;
import com.velridex.client.module.community.CommunityCommentListBean;
import com.velridex.client.module.community.CommunityTopicListBean;
import com.velridex.client.module.community.PersonalHomePageListBean;

import io.reactivex.Observable;

/**
 * The community calls shared by several screens. Each method returns an Observable already
 * composed with ioMain; the caller subscribes and owns the subscription.
 */
public class CommunityApiFactory {

    private static CommunityService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(CommunityService.class);
    }

    /** Likes the post, or takes the like back. */
    public static Observable<BaseData> likeDynamic(int id) {
        return service().likeDynamic(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> deleteDynamic(int id) {
        return service().deleteDynamic(id).compose(RxSchedulers.ioMain());
    }

    /** sort 0 by time, 1 by likes. */
    public static Observable<CommunityCommentListBean> getComments(int dynamicId, int sort, int page, int size) {
        return service().getComments(dynamicId, sort, page, size).compose(RxSchedulers.ioMain());
    }

    public static Observable<CommunityCommentItemBean> publishComment(int dynamicId, String content) {
        return service().publishComment(dynamicId, content).compose(RxSchedulers.ioMain());
    }

    /** Likes the comment, or takes the like back. */
    public static Observable<BaseData> likeComment(int id) {
        return service().likeComment(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> deleteComment(int id) {
        return service().deleteComment(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<CommentReplyListBean> getCommentReplies(int commentId, int sort, int page, int size) {
        return service().getCommentReplies(commentId, sort, page, size).compose(RxSchedulers.ioMain());
    }

    /** A reply to the comment itself. */
    public static Observable<CommentReplyItemBean> replyComment(int commentId, String content) {
        return service().publishReply(commentId, null, null, content).compose(RxSchedulers.ioMain());
    }

    /** A reply to one of the comment's replies, addressed to its writer. */
    public static Observable<CommentReplyItemBean> publishReply(int commentId, int replyId, String replyUid, String content) {
        return service().publishReply(commentId, replyId, replyUid, content).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> likeReply(int id) {
        return service().likeReply(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> deleteReply(int id) {
        return service().deleteReply(id).compose(RxSchedulers.ioMain());
    }

    public static Observable<CommunityTopicListBean> getTopicList(int page, int size) {
        return service().getTopicList(page, size).compose(RxSchedulers.ioMain());
    }

    public static Observable<CommunityTopicListBean> searchTopics(String keyword, int page, int size) {
        return service().searchTopics(keyword, page, size).compose(RxSchedulers.ioMain());
    }

    public static Observable<PersonalHomePageListBean> searchUsers(String keyword, int page, int size) {
        return service().searchUsers(keyword, page, size).compose(RxSchedulers.ioMain());
    }

    /** Follows the user, or unfollows a followed one. */
    public static Observable<BaseData> followUser(String uid) {
        return service().followUser(uid).compose(RxSchedulers.ioMain());
    }

    /** Today's check-in card and whether the user has checked in. */
    public static Observable<ClockData> getClockStatus() {
        return service().getClockStatus().compose(RxSchedulers.ioMain());
    }
}
