/*
 * Issues the two network requests the download screen needs, registers each with addDisposable
 * under its own key, and routes each result to the view. A response counts as success only when
 * its msg equals "success" and its data is non-null. Anything else, including an error thrown by
 * the stream, goes to the matching error callback with the message text.
 */
package com.velridex.client.ui.scene.detail;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.scene.SceneService;

public class SceneDownloadPresenter extends BasePresenter<SceneDownloadContract.View>
        implements SceneDownloadContract.Presenter {

    public SceneDownloadPresenter(SceneDownloadContract.View view) {
        super(view);
    }

    /**
     * 课程动作信息
     */
    public void getSceneActionInfo(long workId) {
        // The Retrofit service is created from the base URL on every call, and the stream is
        // composed with RxSchedulers.ioMain before subscribing.
        addDisposable("getSceneActionInfo",
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                        .create(SceneService.class)
                        .getWordInfo(workId)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(bean -> {
                            // Putting the literal first keeps a null msg from throwing; in that
                            // case showActionInfoError receives null.
                            if ("success".equals(bean.getMsg()) && bean.getData() != null) {
                                view.showSceneActionInfo(bean);
                            } else {
                                view.showActionInfoError(bean.getMsg());
                            }
                        }, e -> view.showActionInfoError(e.getMessage())));
    }

    /**
     * 课程资源文件
     */
    public void getFileList(long workId) {
        addDisposable("getFileList",
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                        .create(SceneService.class)
                        .getFileList(workId)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(bean -> {
                            // An empty data list still passes this check and reaches showFileList,
                            // which then starts nothing.
                            if ("success".equals(bean.getMsg()) && bean.getData() != null) {
                                view.showFileList(bean);
                            } else {
                                view.showFileListError(bean.getMsg());
                            }
                        }, e -> view.showFileListError(e.getMessage())));

    }
}
