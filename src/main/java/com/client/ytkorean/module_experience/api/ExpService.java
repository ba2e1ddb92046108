package com.client.ytkorean.module_experience.api;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.SuperviseClassBean;
import com.client.ytkorean.module_experience.module.VideoListData;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The classroom tab: course groups, the live class and its booking, public-class videos,
 * self-study videos and supervised courses.
 */
public interface ExpService {
    //预约直播课
    @POST("api/curriculum/appointment")
    Observable<BaseDataT> fetchExperience();

    @GET("api/curriculum/list")
    Observable<ClassListInfoBean> getClassList();

    @GET("api/curriculum/onlineStatus")
    Observable<OnlineStatusBean> getOnlineStatus();

    //公开课视频列表
    @GET("api/curriculum/videoList")
    Observable<VideoListInfoBean> getVideoList();

    @GET("api/curriculum/videoDetail")
    Observable<PublicVideoDetailBean> getVideoDetail(@Query("id") int id);

    //自学课视频
    @GET("api/selfStudy/videoList")
    Observable<VideoListData> getVideoList(@Query("page") int page, @Query("pageSize") int pageSize,
                                           @Query("searchWord") String searchWord);

    @GET("api/selfStudy/frequencyVideo")
    Observable<FrequencyVideoBean> getFrequencyVideo(@Query("id") int id);

    //督学课
    @GET("api/curriculum/supervise")
    Observable<SuperviseClassBean> getSuperviseClass(@Query("studyPlan") int studyPlan);
}
