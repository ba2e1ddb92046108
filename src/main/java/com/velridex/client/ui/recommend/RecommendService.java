/*
 * Retrofit interface for the recommend-page endpoints. Each method is a GET on a path relative to
 * the base URL given to ApiClient.getRetrofit, and returns an Observable of the parsed response
 * body.
 */
package com.velridex.client.ui.recommend;

import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.module.recommend.HomeBookBean;
import com.velridex.client.module.recommend.HomeCourseBean;
import com.velridex.client.module.recommend.HomeSongBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecommendService {
    //获取推荐热门视频
    @GET("api/videoUserWork/home3")
    Observable<PopularVideoBean> getPopularVideos(@Query("type") int type);

    //获取推荐热门视频下个
    @GET("api/videoUserWork/home3Next")
    Observable<PopularVideoNextBean> getNextPopularVideo(@Query("playId") int playId);

    //获取首页热门配音
    @GET("api/video/getHomeHotfailarmys")
    Observable<DubFailarmysBean> getHotDubFailarmys();

    //获取推荐日语歌
    @GET("api/videoUserWork/homeSongData")
    Observable<HomeSongBean> getHomeSongs();

    //更新Banner信息
    @GET("api/videoUserWork/updateBannerInfo")
    Observable<BaseData> updateBanner(@Query("id") int id, @Query("type") int type);

    //获取推荐课程
    @GET("api/videoUserWork/homeCourseData")
    Observable<HomeCourseBean> getHomeCourses();

    //获取推荐书籍
    @GET("api/videoUserWork/homeBookData")
    Observable<HomeBookBean> getHomeBooks();

}
