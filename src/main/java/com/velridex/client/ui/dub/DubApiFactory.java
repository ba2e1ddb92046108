/*
 * Static entry points for the dubbing network calls. Each method asks ApiClient for a Retrofit
 * instance on BaseHttpUrl.BaseURL.BASE_URL, creates a DubService proxy, calls the matching
 * endpoint and applies the RxSchedulers.ioMain() transformer before returning the Observable.
 * Nothing is sent until a caller subscribes, and each call creates its own service proxy, so the
 * methods share no state here. Callers such as DubPresenter subscribe to the result and own its
 * disposal.
 */
package com.velridex.client.ui.dub;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.DubCommentCommitBean;
import com.velridex.client.module.dub.DubPlayTypesBean;
import com.velridex.client.module.dub.DubUserWorkListBean;
import com.velridex.client.module.dub.TokenResultBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.dub.VideoUserWork;
import com.velridex.client.module.recommend.PopularVideoBean;

import io.reactivex.Observable;

public class DubApiFactory {


    public static Observable<VideoUserWork> getVideoUserWorks(int page, int size, int videoId) {
        // page, size and videoId pass straight through as the query parameters of
        // api/videoUserWork/listByVideoId.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(DubService.class).getVideoUserWorks(page, size, videoId).compose(RxSchedulers.ioMain());
    }

    /***
     * 获取作品信息
     * @param workId
     * @return
     */
    public static Observable<BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean>> getWorkInfo(int workId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(DubService.class).getWorkInfo(workId).compose(RxSchedulers.ioMain());
    }


    /**
     * 获取配音素材
     *
     * @param id
     * @return
     */
    public static Observable<VideoInfoDetail> getVideoInfo(int id) {
        // The id is turned into text because the endpoint takes it as a path segment, so
        // getVideoInfo(42) requests api/video/info/42.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(DubService.class).getVideoInfo(String.valueOf(id)).compose(RxSchedulers.ioMain());
    }

    /**
     * 评论
     *
     * @param fid
     * @param content
     * @return
     */
    public static Observable<DubCommentCommitBean> postComment(int fid, String content, String type) {
        // content is sent as a query parameter of a GET request, so it is URL-encoded into the
        // request line rather than sent as a body.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(DubService.class).postComment(fid, content, type).compose(RxSchedulers.ioMain());
    }

    /***
     * 获取上传凭证
     * @return
     */
    public static Observable<TokenResultBean> getUploadToken() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(DubService.class).getUploadToken().compose(RxSchedulers.ioMain());
    }

    /***
     * 获取配音类型
     * @return
     */
    public static Observable<DubPlayTypesBean> getPlayTypes() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(DubService.class).getPlayTypes().compose(RxSchedulers.ioMain());
    }

    /***
     * 获取评论
     * @param workId
     * @param page
     * @param size
     * @return
     */
    public static Observable<DubCommentBean> getComments(int workId, int page, int size) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(DubService.class).getComments(workId, page, size).compose(RxSchedulers.ioMain());
    }

    /***
     * 获取作品
     * @param contentTypeId
     * @param meaning
     * @param page
     * @param size
     * @return
     */
    public static Observable<DubUserWorkListBean> getUserWorkList(int contentTypeId, int meaning, int page, int size) {
        // contentTypeId fills the contentTypeId query parameter; all four values are sent as
        // given, with no range or paging checks here.
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(DubService.class).getUserWorkList(contentTypeId, meaning, page, size).compose(RxSchedulers.ioMain());
    }
}
