/*
 * Fetches lesson-video data from the backend for a self-study screen and passes the results to the
 * view. Each method builds the API service from the shared base URL. It runs the request through
 * RxSchedulers.ioMain and registers the subscription with addDisposable so the base presenter
 * holds it. A response counts as a success only when its msg equals "success". Any other msg, and
 * any stream error, is sent as text to showMessage.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.module_experience.api.ExpService;

public class SelfClassPresenter extends BasePresenter<SelfClassConstract.View> implements SelfClassConstract.Presenter {
    public SelfClassPresenter(SelfClassConstract.View mView) {
        super(mView);
    }

    /**
     * The page, pageSize and searchWord values go unchanged into getVideoList, and a successful
     * page goes to renderVideoList.
     */
    public void loadVideoList(int page, int pageSize, String searchWord) {
        addDisposable(
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                        .create(ExpService.class)
                        .getVideoList(page, pageSize, searchWord)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(data -> {
                                    // Calling equals on the literal means a null msg does not
                                    // throw here; it falls through to showMessage(null).
                                    if ("success".equals(data.getMsg())) {
                                        view.renderVideoList(data);
                                    } else {
                                        view.showMessage(data.getMsg());
                                    }
                                },
                                e -> {
                                    // getMessage can return null for some exceptions, so the view
                                    // may be handed null.
                                    view.showMessage(e.getMessage());
                                }));
    }

    /**
     * Requests the item for the given id and sends a successful result to showAd; failures follow
     * the same message path as loadVideoList.
     */
    public void loadFrequencyVideo(int id) {
        addDisposable(
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                        .create(ExpService.class)
                        .getFrequencyVideo(id)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(data -> {
                                    if ("success".equals(data.getMsg())) {
                                        view.showAd(data);
                                    } else {
                                        view.showMessage(data.getMsg());
                                    }
                                },
                                e -> {
                                    view.showMessage(e.getMessage());
                                }));
    }
}
