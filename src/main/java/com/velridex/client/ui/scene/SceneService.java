/*
 * Declares the Retrofit endpoints for scene banners, books, word pages, recorded audio and word
 * completion, each returning an RxJava Observable of a response bean. Callers such as
 * SceneApiFactory and SceneChapterListPresenter create it from ApiClient's Retrofit instance and
 * choose the schedulers themselves.
 */
package com.velridex.client.ui.scene;

import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.course.MidBannerData;
import com.velridex.client.module.scene.SceneActionInfoBean;
import com.velridex.client.module.scene.SceneBannerConfigBean;
import com.velridex.client.module.scene.SceneFileBean;
import com.velridex.client.module.scene.SceneInfoBean;
import com.velridex.client.module.scene.SceneListInfoBean;
import com.velridex.client.module.scene.SceneSaveAudioBean;
import com.velridex.client.module.scene.SceneSectionFinishInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SceneService {

    @GET("api/dialogueBannerConfig/get")
    Observable<SceneBannerConfigBean> getBannerConfig();

    @GET("api/onlineCourse/get")
    Observable<MidBannerData> getOnlineCourse(@Query("type") int type);

    /**
     * page and size are passed through unchanged as query parameters; nothing here checks their
     * range.
     */
    @GET("api/dialogueBook/list")
    Observable<SceneListInfoBean> listBooks(@Query("page") int page, @Query("size") int size);

    @GET("api/dialoguaPage/getFileList")
    Observable<SceneFileBean> getFileList(@Query("wordId") long wordId);

    /**
     * Retrofit leaves out a query parameter whose value is null, so the null resVer the chapter
     * list passes sends only id.
     */
    @GET("api/dialogueBook/info")
    Observable<SceneInfoBean> getBookInfo(@Query("id") long id, @Query("resVer") String resVer);

    @POST("api/dialogueUserAudio/saveAudio")
    Observable<BaseData> saveAudio(@Body SceneSaveAudioBean audio);

    @GET("api/dialoguaPage/wordInfo")
    Observable<SceneActionInfoBean> getWordInfo(@Query("wordId") long wordId);

    @GET("api/dialogueWord/finish")
    Observable<SceneSectionFinishInfo> finishWord(@Query("id") long id);
}
