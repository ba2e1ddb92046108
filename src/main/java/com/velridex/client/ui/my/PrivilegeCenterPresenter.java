/*
 * Sends the given Members payload to the VIP code endpoint of a Retrofit service built on the base
 * URL and reports back to the view. The call is composed with RxSchedulers.ioMain() and its
 * subscription is handed to addDisposable. A reply whose message is exactly "success" goes to
 * showVipActivated; any other message, and the message of any thrown error, goes to
 * showResultMessage.
 */
package com.velridex.client.ui.my;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.my.Members;

public class PrivilegeCenterPresenter extends BasePresenter<PrivilegeCenterContract.View> implements PrivilegeCenterContract.Presenter {

    public PrivilegeCenterPresenter(PrivilegeCenterContract.View view) {
        super(view);
    }

    public void redeemVipCode(Members members) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .updateVipCode(members)
                .compose(RxSchedulers.ioMain())
                .subscribe(result -> {

                    // Comparing from the literal side means a null message does not throw here; it
                    // falls to the else branch and is passed on as null.
                    if ("success".equals(result.getMsg())) {
                        view.showVipActivated(result);
                    } else {
                        view.showResultMessage(result.getMsg());
                    }

                }, throwable -> {
                    view.showResultMessage(throwable.getMessage());

                }));
    }
}
