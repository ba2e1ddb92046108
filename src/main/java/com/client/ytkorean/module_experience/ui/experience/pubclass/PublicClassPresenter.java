/*
 * Makes the screen's three network calls (video list, one video's detail and a booking) and sends
 * each result back to the view. A response whose msg is exactly "success" goes to the matching
 * view callback; any other msg, and any error thrown by the stream, goes to showError. Each
 * subscription is handed to addDisposable.
 */
package com.client.ytkorean.module_experience.ui.experience.pubclass;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.module_experience.api.ExpApiFactory;
import com.client.ytkorean.module_experience.api.ExpService;

public class PublicClassPresenter extends BasePresenter<PublicClassConstract.View> implements PublicClassConstract.Presenter {


    public PublicClassPresenter(PublicClassConstract.View view) {
        super(view);
    }


    public void loadVideoDetail() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.API).create(ExpService.class)
                .getVideoList()
                .compose(RxSchedulers.ioMain())
                .subscribe(videoListInfoBean -> {
                            // Comparing from the literal keeps a null msg from throwing; a null
                            // msg goes to showError as null.
                            if ("success".equals(videoListInfoBean.getMsg())) {
                                view.showVideoList(videoListInfoBean);
                            } else {
                                view.showError(videoListInfoBean.getMsg());
                            }
                        }, e -> view.showError(e.getMessage())));
    }

    public void requestOrder() {
        // Called only after the view's login check; on success the view marks the booking and
        // refreshes its banner.
        addDisposable(ExpApiFactory.fetchExperience()
                .subscribe(baseDataT -> {
                    if ("success".equals(baseDataT.getMsg())) {
                        view.onOrderSuccess(baseDataT);
                    } else {
                        view.showError(baseDataT.getMsg());
                    }
                }, e -> view.showError(e.getMessage())));
    }

    /**
     * Used for the launch id and for each tapped list item; every successful response calls
     * showVideoDetail, so overlapping requests show whichever arrives last.
     */
    public void loadVideoDetailById(int id) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.API).create(ExpService.class)
                .getVideoDetail(id)
                .compose(RxSchedulers.ioMain())
                .subscribe(videoDetailBean -> {
                            if ("success".equals(videoDetailBean.getMsg())) {
                                view.showVideoDetail(videoDetailBean);
                            } else {
                                view.showError(videoDetailBean.getMsg());
                            }
                        }, e -> view.showError(e.getMessage())));
    }

}
