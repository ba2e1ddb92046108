package com.velridex.client.ui.community;

import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.community.ClockData;
import com.velridex.client.module.community.CommentReplyItemBean;
import com.velridex.client.module.community.CommentReplyListBean;
import com.velridex.client.module.community.CommunityCommentItemBean;
import com.velridex.client.module.community.CommunityCommentListBean;
import com.velridex.client.module.community.CommunityDetailBean;
import com.velridex.client.module.community.CommunityHotBean;
import com.velridex.client.module.community.CommunityListBean;
import com.velridex.client.module.community.CommunityTopicDetailBean;
import com.velridex.client.module.community.CommunityTopicListBean;
import com.velridex.client.module.community.PersonalHomePageDetailBean;
import com.velridex.client.module.community.PersonalHomePageListBean;
import com.velridex.client.module.community.UserWorkBean;
import com.velridex.client.module.netBody.DynamicReportBody;
import com.velridex.client.module.netBody.PushTopicBody;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The community's calls: posts (动态), their comments and replies, topics, follows, user
 * homepages and the daily check-in. Pages are 1-based. The like, follow and subscribe calls
 * toggle: a second call undoes the first.
 */
public interface CommunityService {

    // ---------------------------------------------------------------- posts

    @GET("api/dynamic/detail")
    Observable<CommunityDetailBean> getDynamicDetail(@Query("id") int id);

    //推荐
    @GET("api/dynamic/recommend")
    Observable<CommunityListBean> getRecommendDynamics(@Query("page") int page, @Query("size") int size);

    //关注的人的动态
    @GET("api/dynamic/follow")
    Observable<CommunityListBean> getFollowDynamics(@Query("page") int page, @Query("size") int size);

    //话题下最新
    @GET("api/dynamic/topicNew")
    Observable<CommunityListBean> getTopicDynamics(@Query("tid") int tid, @Query("page") int page, @Query("size") int size);

    //话题下最热
    @GET("api/dynamic/topicHot")
    Observable<CommunityListBean> getTopicHotDynamics(@Query("tid") int tid, @Query("page") int page, @Query("size") int size);

    @GET("api/dynamic/user")
    Observable<CommunityListBean> getUserDynamics(@Query("uid") String uid, @Query("page") int page, @Query("size") int size);

    @GET("api/dynamic/userLike")
    Observable<CommunityListBean> getUserLikedDynamics(@Query("uid") String uid, @Query("page") int page, @Query("size") int size);

    /** type 0 newest first, 1 hottest first. */
    @GET("api/dynamic/search")
    Observable<CommunityListBean> searchDynamics(@Query("type") int type, @Query("keyword") String keyword,
                                                 @Query("page") int page, @Query("size") int size);

    //视频动态
    @GET("api/dynamic/videoList")
    Observable<CommunityListBean> getDynamicList(@Query("page") int page, @Query("size") int size);

    @POST("api/dynamic/add")
    Observable<CommunityDetailBean> publishDynamic(@Query("content") String content, @Query("tid") int tid,
                                                   @Query("question") int question);

    /** The pictures go as repeated "files" parts. */
    @Multipart
    @POST("api/dynamic/add")
    Observable<CommunityDetailBean> publishDynamicWithFiles(@Query("content") String content, @Query("tid") int tid,
                                                            @Query("question") int question,
                                                            @Part List<MultipartBody.Part> files);

    /** A video already uploaded to the storage host; duration in seconds. */
    @POST("api/dynamic/addVideo")
    Observable<CommunityDetailBean> submitDynamic(@Query("content") String content, @Query("tid") int tid,
                                                  @Query("question") int question, @Query("url") String url,
                                                  @Query("width") int width, @Query("height") int height,
                                                  @Query("longTime") long longTime);

    @GET("api/dynamic/like")
    Observable<BaseData> likeDynamic(@Query("id") int id);

    @GET("api/dynamic/del")
    Observable<BaseData> deleteDynamic(@Query("id") int id);

    //浏览/播放次数
    @GET("api/dynamic/addPlayNum")
    Observable<BaseData> addViewCount(@Query("id") int id);

    @GET("api/dynamic/addPlayNum")
    Observable<BaseData> addPlayNum(@Query("id") int id);

    //视频观看进度 (百分比)
    @GET("api/dynamic/videoProgress")
    Observable<BaseData> saveVideoProgress(@Query("id") int id, @Query("progress") int progress);

    //视频看完
    @GET("api/dynamic/videoFinish")
    Observable<BaseData> finishVideo(@Query("id") int id);

    @POST("api/dynamic/report")
    Observable<BaseData> reportDynamic(@Body DynamicReportBody body);

    // ---------------------------------------------------------------- comments and replies

    /** sort 0 by time, 1 by likes. */
    @GET("api/dynamic/comment/list")
    Observable<CommunityCommentListBean> getComments(@Query("did") int did, @Query("sort") int sort,
                                                     @Query("page") int page, @Query("size") int size);

    @POST("api/dynamic/comment/add")
    Observable<CommunityCommentItemBean> publishComment(@Query("did") int did, @Query("content") String content);

    @GET("api/dynamic/comment/like")
    Observable<BaseData> likeComment(@Query("id") int id);

    @GET("api/dynamic/comment/del")
    Observable<BaseData> deleteComment(@Query("id") int id);

    @GET("api/dynamic/reply/list")
    Observable<CommentReplyListBean> getCommentReplies(@Query("cid") int cid, @Query("sort") int sort,
                                                       @Query("page") int page, @Query("size") int size);

    /** A reply to the comment itself, or (replyId, replyUid) to one of its replies. */
    @POST("api/dynamic/reply/add")
    Observable<CommentReplyItemBean> publishReply(@Query("cid") int cid, @Query("replyId") Integer replyId,
                                                  @Query("replyUid") String replyUid, @Query("content") String content);

    @GET("api/dynamic/reply/like")
    Observable<BaseData> likeReply(@Query("id") int id);

    @GET("api/dynamic/reply/del")
    Observable<BaseData> deleteReply(@Query("id") int id);

    // ---------------------------------------------------------------- topics

    @GET("api/topic/list")
    Observable<CommunityTopicListBean> getTopicList(@Query("page") int page, @Query("size") int size);

    @GET("api/topic/search")
    Observable<CommunityTopicListBean> searchTopics(@Query("keyword") String keyword, @Query("page") int page,
                                                    @Query("size") int size);

    @GET("api/topic/detail")
    Observable<CommunityTopicDetailBean> getTopicDetail(@Query("id") int id);

    //订阅/取消订阅话题
    @GET("api/topic/subscribe")
    Observable<BaseData> subscribeTopic(@Query("id") int id);

    @POST("api/topic/push")
    Observable<BaseData> pushTopic(@Body PushTopicBody body);

    //热门搜索
    @GET("api/dynamic/hotSearch")
    Observable<CommunityHotBean> getHotTopics(@Query("size") int size);

    // ---------------------------------------------------------------- users

    @GET("api/userhome/info")
    Observable<PersonalHomePageDetailBean> getPersonalHomePage(@Query("uid") String uid);

    @GET("api/userhome/search")
    Observable<PersonalHomePageListBean> searchUsers(@Query("keyword") String keyword, @Query("page") int page,
                                                     @Query("size") int size);

    //关注/取消关注
    @GET("api/userhome/focus")
    Observable<BaseData> followUser(@Query("uid") String uid);

    @GET("api/userhome/focusList")
    Observable<PersonalHomePageListBean> getFollowList(@Query("uid") String uid, @Query("page") int page,
                                                       @Query("size") int size);

    @GET("api/userhome/fansList")
    Observable<PersonalHomePageListBean> getFansList(@Query("uid") String uid, @Query("page") int page,
                                                     @Query("size") int size);

    @GET("api/userhome/works")
    Observable<UserWorkBean> getUserWorks(@Query("uid") String uid, @Query("page") int page, @Query("size") int size);

    // ---------------------------------------------------------------- check-in

    @GET("api/clock/status")
    Observable<ClockData> getClockStatus();

    //打卡
    @POST("api/clock/in")
    Observable<ClockData> clockIn(@Query("id") int id);
}
