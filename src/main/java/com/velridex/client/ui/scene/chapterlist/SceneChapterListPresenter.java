/*
 * Loads one scene book for SceneChapterListConstract.View and reports the outcome through either
 * showSceneInfo or showError.
 */
package com.velridex.client.ui.scene.chapterlist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.scene.SceneInfoBean;
import com.velridex.client.ui.scene.SceneService;

public class SceneChapterListPresenter extends BasePresenter<SceneChapterListConstract.View>
        implements SceneChapterListConstract.Presenter {

    public SceneChapterListPresenter(SceneChapterListConstract.View view) {
        super(view);
    }

    /**
     * The request is registered under the key "getSceneInfos" with the base presenter's
     * addDisposable. A response counts as success only when its msg equals "success" and its data
     * is non-null. Any other response passes its msg, possibly null, to showError, and a failed
     * request passes the throwable's message.
     */
    public void loadSceneInfo(long bookId, String resVer) {
        addDisposable("getSceneInfos", ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(SceneService.class).getBookInfo(bookId, resVer)
                .compose(RxSchedulers.<SceneInfoBean>ioMain())
                .subscribe(sceneInfoBean -> {
                    if ("success".equals(sceneInfoBean.getMsg())
                            && sceneInfoBean.getData() != null) {
                        view.showSceneInfo(sceneInfoBean);
                    } else {
                        view.showError(sceneInfoBean.getMsg());
                    }
                }, throwable -> {
                    view.showError(throwable.getMessage());
                }));
    }
}
