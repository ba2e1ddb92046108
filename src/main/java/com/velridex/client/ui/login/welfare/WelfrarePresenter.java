/*
 * Sends the two questionnaire answers to LoginService.submitWelfare and reports the outcome to the
 * view.
 */
package com.velridex.client.ui.login.welfare;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.login.LoginService;

public class WelfrarePresenter extends BasePresenter<WelfrareConstract.View> implements WelfrareConstract.Presenter {

    public WelfrarePresenter(WelfrareConstract.View view) {
        super(view);
    }
    public void submitWelfare(String select1, String select2, String i) {
        // A Retrofit service is built on each call, and addDisposable passes the subscription to
        // the base presenter.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(LoginService.class).submitWelfare(select1,select2,i)
                .compose(RxSchedulers.ioMain())
                .subscribe(baseData -> {
                    // Only a msg of exactly "success" counts as success; any other msg, including
                    // null, goes to showError as the shown text.
                    if ("success".equals(baseData.getMsg())) {
                        view.showSuccess(baseData);
                    }else {
                        view.showError(baseData.getMsg());
                    }
                }, throwable -> {
                    // Network or parse failures forward the throwable's message, which can be
                    // null.
                    view.showError(throwable.getMessage());

                }));
    }
}
