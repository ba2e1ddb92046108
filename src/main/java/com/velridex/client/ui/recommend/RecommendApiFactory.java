/*
 * Static entry points for the recommend-page requests. Each method creates a RecommendService from
 * ApiClient.getRetrofit on the base URL, calls one endpoint, composes RxSchedulers.ioMain(), and
 * returns the Observable without subscribing. A request goes out only when a caller subscribes,
 * and that caller owns the subscription and its disposal.
 */
package com.velridex.client.ui.recommend;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.module.recommend.HomeBookBean;
import com.velridex.client.module.recommend.HomeCourseBean;
import com.velridex.client.module.recommend.HomeSongBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;

import io.reactivex.Observable;

public class RecommendApiFactory {

    //获取推荐热门视频
    public static Observable<PopularVideoBean> getPopularVideos(int type) {
        // type is passed unchanged as the "type" query parameter of the home3 endpoint.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(RecommendService.class)
                .getPopularVideos(type)
                .compose(RxSchedulers.<PopularVideoBean>ioMain());
    }

    //获取推荐热门视频下一个
    public static Observable<PopularVideoNextBean> getPopularVideoNext(int playId) {
        // playId is passed as the "playId" query parameter; the response type differs from
        // getPopularVideos, so callers handle the two separately.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(RecommendService.class)
                .getNextPopularVideo(playId)
                .compose(RxSchedulers.<PopularVideoNextBean>ioMain());
    }

    //获取首页热门配音
    public static Observable<DubFailarmysBean> getHotDubFailarmys() {
        // This and the other factories without parameters differ only in their endpoint and result
        // type.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(RecommendService.class)
                .getHotDubFailarmys()
                .compose(RxSchedulers.<DubFailarmysBean>ioMain());
    }

    //获取推荐日语歌
    public static Observable<HomeSongBean> getHomeSongs() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(RecommendService.class)
                .getHomeSongs()
                .compose(RxSchedulers.<HomeSongBean>ioMain());
    }

    //更新Banner信息
    public static Observable<BaseData> updateBanner(int id, int type) {
        // Sent as a GET with both values in the query: updateBanner(7, 2) requests
        // updateBannerInfo with id=7 and type=2.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(RecommendService.class)
                .updateBanner(id, type)
                .compose(RxSchedulers.<BaseData>ioMain());
    }

    //获取推荐课程
    public static Observable<HomeCourseBean> getHomeCourses() {
        // A new Retrofit service proxy is created on every call rather than cached in a field.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(RecommendService.class)
                .getHomeCourses()
                .compose(RxSchedulers.<HomeCourseBean>ioMain());
    }

    //获取推荐书籍
    public static Observable<HomeBookBean> getHomeBooks() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(RecommendService.class)
                .getHomeBooks()
                .compose(RxSchedulers.<HomeBookBean>ioMain());
    }


}
