/*
 * Fetches one page of scene books through SceneService.listBooks: a response whose msg is
 * "success" with non-null data goes to showSceneInfo; any other response or a stream error goes to
 * showError.
 */
package com.velridex.client.ui.scene.scenelist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.scene.SceneService;

public class SceneListPresenter extends BasePresenter<SceneListConstract.View> implements SceneListConstract.Presenter {

    public SceneListPresenter(SceneListConstract.View rootView) {
        super(rootView);
    }

    /**
     * Each call registers its subscription under the same key; showError can receive null when the
     * response has no msg or the throwable no message.
     */
    public void loadSceneList(int pageIndex, int pageSize) {
        addDisposable("getSceneInfos", ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(SceneService.class)
                .listBooks(pageIndex, pageSize)
                .compose(RxSchedulers.ioMain())
                .subscribe(infoBean -> {
                    if ("success".equals(infoBean.getMsg()) && infoBean.getData() != null) {
                        view.showSceneInfo(infoBean);
                    } else {
                        view.showError(infoBean.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }

}
