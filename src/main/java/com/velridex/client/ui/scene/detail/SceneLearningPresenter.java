/*
 * Runs the learning screen's three requests: the upload token, the section finish info and the
 * audio save. Each is registered with addDisposable under its own key and routed to a view
 * callback. Success is judged only by msg equal to "success", and unlike the download presenter,
 * data is not checked for null. An error thrown by a stream passes the throwable's message to the
 * matching error callback.
 */
package com.velridex.client.ui.scene.detail;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.scene.SceneSaveAudioBean;
import com.velridex.client.ui.dub.DubApiFactory;
import com.velridex.client.ui.scene.SceneService;

public class SceneLearningPresenter extends BasePresenter<SceneLearningContract.View>
        implements SceneLearningContract.Presenter {

    public SceneLearningPresenter(SceneLearningContract.View view) {
        super(view);
    }

    /**
     * The request is registered under "getQiNiuTokenResult", which is the key to use when
     * cancelling it.
     */
    public void getQiNiuToken() {
        addDisposable("getQiNiuTokenResult",
                DubApiFactory.getUploadToken()
                        .subscribe(bean -> {
                            if ("success".equals(bean.getMsg())) {
                                view.showToken(bean);
                            } else {
                                view.showTokenError(bean.getMsg());
                            }
                        }, throwable -> view.showTokenError(throwable.getMessage())));
    }

    public void getSceneFinishInfo(long workId) {
        // Any earlier request under this key is cancelled before the new one is added, so repeated
        // calls leave only the latest finish request to report.
        cancelRequests(new String[]{"getSceneFinishInfo"});
        addDisposable("getSceneFinishInfo",
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                        .create(SceneService.class)
                        .finishWord(workId)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(bean -> {
                            // A "success" response is passed to showSectionFinish even when its
                            // data is null.
                            if ("success".equals(bean.getMsg())) {
                                view.showSectionFinish(bean);
                            } else {
                                view.showFinishInfoError(bean.getMsg());
                            }
                        }, throwable -> view.showFinishInfoError(throwable.getMessage()))
        );
    }

    /**
     * The bean is passed to saveAudio as given, and success calls onAudioSaved with no payload.
     */
    public void saveAudio(SceneSaveAudioBean audioBean) {
        addDisposable("saveAudio",
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                        .create(SceneService.class)
                        .saveAudio(audioBean)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(bean -> {
                            // A null msg fails the literal-first check and goes to
                            // showSaveAudioError as null.
                            if ("success".equals(bean.getMsg())) {
                                view.onAudioSaved();
                            } else {
                                view.showSaveAudioError(bean.getMsg());
                            }
                        }, throwable -> view.showSaveAudioError(throwable.getMessage()))
        );
    }
}
