package com.velridex.client.ui.login.bindphone;

import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.login.BindPhoneEntity;
import com.velridex.client.ui.login.LoginApiFactory;
import com.velridex.client.ui.login.LoginService;

/**
 * Sends the SMS code, binds the phone and then loads the signed-in user; any reply without msg
 * "success" shows its msg.
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneConstract.View> implements BindPhoneConstract.Presenter {

    public BindPhonePresenter(BindPhoneConstract.View view) {
        super(view);
    }

    public void sendCode(String phone, String areaCode) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class)
                .sendSmsCode(new GetVerifyCodeBody(phone, areaCode))
                .compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        view.onCodeSent();
                    } else {
                        view.showError(data.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }

    public void bindPhone(BindPhoneEntity entity) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(LoginService.class)
                .bindPhone(entity)
                .compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg()) && data.getData() != null) {
                        view.onPhoneBound(data);
                    } else {
                        view.hideLoading();
                        view.showError(data.getMsg());
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.showError(throwable.getMessage());
                }));
    }

    public void getUserDetail() {
        addDisposable(LoginApiFactory.getUserDetail().subscribe(info -> {
            view.hideLoading();
            if ("success".equals(info.getMsg())) {
                view.onUserDetailLoaded(info);
            } else {
                view.showError(info.getMsg());
            }
        }, throwable -> {
            view.hideLoading();
            view.showError(throwable.getMessage());
        }));
    }
}
