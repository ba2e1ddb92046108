/*
 * Loads the failure-collection detail for an id over Retrofit and reports the result back to the
 * view. The call is composed with the shared ioMain schedulers, and the subscription is registered
 * through addDisposable so the base presenter holds it.
 */
package com.velridex.client.ui.dub.dubfailarmy;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.dub.DubService;

/**
 * 失败集锦
 */
public class DubFailarmyDetailPresenter extends BasePresenter<DubFailarmyDetailConstract.View>
        implements DubFailarmyDetailConstract.Presenter {

    public DubFailarmyDetailPresenter(DubFailarmyDetailConstract.View view) {
        super(view);
    }

    public void requestDetail(int id) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(DubService.class)
                .getFailInfo(id)
                .compose(RxSchedulers.ioMain())
                .subscribe(fillDubDataBeanBaseDataT -> {
                    // Only the exact message "success" counts as success; any other message,
                    // including null, goes to showError, and a success with null data calls
                    // neither callback.
                    if ("success".equals(fillDubDataBeanBaseDataT.getMsg())) {
                        if (fillDubDataBeanBaseDataT.getData() != null) {
                            view.showDetail(fillDubDataBeanBaseDataT);
                        }
                    } else {
                        view.showError(fillDubDataBeanBaseDataT.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }
}
