/*
 * Declares the dubbing HTTP endpoints as a Retrofit interface: each annotation gives a relative
 * path, and the parameters become query strings, path segments or a request body. Every method
 * returns an Observable, so no request is made until it is subscribed, and the base URL comes from
 * whoever builds the Retrofit instance.
 */
package com.velridex.client.ui.dub;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.DubCommentCommitBean;
import com.velridex.client.module.dub.DubCommitWorkBean;
import com.velridex.client.module.dub.DubFailarmyDetailListBean;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.module.dub.DubLikeWorkBean;
import com.velridex.client.module.dub.DubPlayTypesBean;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.module.dub.DubUserWorkListBean;
import com.velridex.client.module.dub.TokenResultBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.dub.VideoUserWork;
import com.velridex.client.module.netBody.VideoWorkBody;
import com.velridex.client.module.recommend.PopularVideoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * pushWork is the only POST here, and its VideoWorkBody is encoded by the Retrofit instance's
 * converter; postComment, likeWork and addWish send their data as GET query parameters,
 * URL-encoded into the request line.
 */
public interface DubService {
    /***
     * 获取上传凭证
     * @return
     */
    @GET("api/auth/uploadToken")
    Observable<TokenResultBean> getUploadToken();

    /***
     * 上传作品
     * @param commitWorkBody
     * @return
     */
    @POST("api/videoUserWork/pushWork")
    Observable<DubCommitWorkBean> pushWork(@Body VideoWorkBody commitWorkBody);

    /**
     * Paging is passed as page and size alongside workId, the same pattern the other list
     * endpoints below use.
     */
    @GET("api/videoComment/list")
    Observable<DubCommentBean> getComments(@Query("workId") int workId, @Query("page") int page, @Query("size") int size);

    /**
     * 获取字幕
     *
     * @param videoId
     * @return
     */
    @GET("api/videoCaptions/videoCaptionsByVideoId/{videoId}")
    Observable<DubSubtitleBean> getSubtitles(@Path("videoId") String videoId);

    /**
     * Each argument maps to the query name of the same meaning, so getFailarmyDetailList(3, 1, 1,
     * 20) requests api/video/listByPartId?partId=3&meaning=1&page=1&size=20.
     */
    @GET("api/video/listByPartId")
    Observable<DubFailarmyDetailListBean> getFailarmyDetailList(@Query("partId") int partId, @Query("meaning") int meaning, @Query("page") int page, @Query("size") int size);

    @GET("api/video/playTypes")
    Observable<DubPlayTypesBean> getPlayTypes();

    /**
     * The Java parameter is named contentType, but the server receives it under the query name
     * contentTypeId.
     */
    @GET("api/videoUserWork/list2ByContentTypeId")
    Observable<DubUserWorkListBean> getUserWorkList(@Query("contentTypeId") int contentType, @Query("meaning") int meaning, @Query("page") int page, @Query("size") int size);

    @GET("api/videoUserWork/info2 ")
    Observable<BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean>> getWorkInfo(@Query("workId") int workId);

    /**
     * The parameter order here is page, size, videoId, matching DubApiFactory.getVideoUserWorks;
     * the query names, not the order, decide what the server receives.
     */
    @GET("api/videoUserWork/listByVideoId")
    Observable<VideoUserWork> getVideoUserWorks(@Query("page") int page, @Query("size") int size, @Query("videoId") int VideoId);

    /**
     * 增加浏览量
     *
     * @param workId
     * @return
     */
    @GET("api/videoUserWork/playNumIncr")
    Observable<BaseData> incrementPlayCount(@Query("workId")int workId);

    /***
     * 获取配音内容
     * @param id
     * @return
     */
    @GET("api/video/info/{id}")
    Observable<VideoInfoDetail> getVideoInfo(@Path("id") String id);

    /***
     * 提交评论
     * @param fid
     * @param content
     * @param type
     * @return
     */
    @GET("api/videoComment/comment")
    Observable<DubCommentCommitBean> postComment(@Query("fid") int fid, @Query("content") String content, @Query("type") String type);

    /***
     * 点赞作品
     * @param id
     * @param type
     * @return
     */
    @GET("api/videoUserWork/likeWork")
    Observable<DubLikeWorkBean> likeWork(@Query("id") int id, @Query("type") String type);

    @GET("api/video/failarmys")
    Observable<DubFailarmysBean> getFailarmys(@Query("vctId") int vctId, @Query("page") int page, @Query("size") int size);

    /***
     * 添加心愿
     * @param works
     * @param role
     * @param scene
     * @param other
     * @return
     */
    @GET("api/video/addWiShing")
    Observable<BaseData> addWish(@Query("works") String works, @Query("role") String role, @Query("scene") String scene, @Query("other") String other);


    /**
     * failId is inserted into the path, so getFailInfo(7) requests api/video/failInfo/7; the reply
     * wraps a DubFailarmysBean.DataBean in BaseDataT.
     */
    @GET("api/video/failInfo/{failId}")
    Observable<BaseDataT<DubFailarmysBean.DataBean>> getFailInfo(@Path("failId") int failId);


}
