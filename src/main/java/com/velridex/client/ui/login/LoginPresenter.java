package com.velridex.client.ui.login;

import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.init.InitApiFactory;

/**
 * The requests of the login screen. A reply counts as valid only when msg equals "success"; every
 * subscription is added to the base presenter's disposables.
 */
public class LoginPresenter extends BasePresenter<LoginConstract.View> implements LoginConstract.Presenter {

    /** Code of a WeChat login whose account has no phone bound yet. */
    public static final int CODE_BIND_PHONE = 1011;

    public LoginPresenter(LoginConstract.View view) {
        super(view);
    }

    private static ForeignLoginService authService() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class);
    }

    /** The area codes for the popup; a failure leaves the list empty and is only reported. */
    public void getAreaNumList() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(LoginService.class)
                .getAreaNumList().compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg()) && data.getData() != null) {
                        view.onAreaListLoaded(data.getData());
                    } else {
                        view.onMessage(data.getMsg());
                    }
                }, throwable -> view.onMessage(throwable.getMessage())));
    }

    public void getAppConfig() {
        addDisposable(InitApiFactory.getAppConfig().subscribe(appConfig -> {
            if ("success".equals(appConfig.getMsg())) {
                view.saveAppConfig(appConfig);
            } else {
                view.onMessage(appConfig.getMsg());
            }
        }, throwable -> view.onMessage(throwable.getMessage())));
    }

    public void getVerifyCode(GetVerifyCodeBody body) {
        addDisposable(authService().sendSmsCode(body).compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        view.onSendCodeSuccess(data);
                    } else {
                        view.onSendCodeFailed(data.getMsg());
                    }
                }, throwable -> view.onSendCodeFailed(throwable.getMessage())));
    }

    public void loginByPhone(LoginByPhoneBody body) {
        addDisposable(authService().loginByPhone(body).compose(RxSchedulers.ioMain())
                .subscribe(loginData -> {
                    if ("success".equals(loginData.getMsg())) {
                        view.onLoginSuccess(loginData);
                    } else {
                        view.onLoginFailed(loginData.getMsg());
                    }
                }, throwable -> view.onLoginFailed(throwable.getMessage())));
    }

    /** An account without a phone answers CODE_BIND_PHONE: the code is handed on to bind one. */
    public void loginByWechat(String code) {
        addDisposable(authService().loginWxClient(code).compose(RxSchedulers.ioMain())
                .subscribe(loginData -> {
                    if ("success".equals(loginData.getMsg())) {
                        view.onLoginResult(loginData);
                    } else if (loginData.getCode() == CODE_BIND_PHONE) {
                        view.onNeedBindPhone(code);
                    } else {
                        view.onWechatLoginFailed(loginData.getMsg());
                    }
                }, throwable -> view.onWechatLoginFailed(throwable.getMessage())));
    }

    public void getUserDetail() {
        addDisposable(LoginApiFactory.getUserDetail().subscribe(info -> {
            if ("success".equals(info.getMsg())) {
                view.onUserDetailLoaded(info);
            } else {
                view.onLoginFailed(info.getMsg());
            }
        }, throwable -> view.onLoginFailed(throwable.getMessage())));
    }

    public void getInterWebToken() {
        addDisposable(LoginApiFactory.getInterWebToken().subscribe(token -> {
            if ("success".equals(token.getMsg())) {
                view.onInterWebToken(token);
            } else {
                view.onCourseTokenFailed(token.getMsg());
            }
        }, throwable -> view.onCourseTokenFailed(throwable.getMessage())));
    }

    public void getFestivalAd() {
        addDisposable(InitApiFactory.getFestivalAd().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.saveFestivalAd(bean);
            } else {
                view.onMessage(bean.getMsg());
            }
        }, throwable -> view.onMessage(throwable.getMessage())));
    }
}
