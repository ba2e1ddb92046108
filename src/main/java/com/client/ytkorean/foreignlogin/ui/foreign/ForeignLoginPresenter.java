/*
 * Issues the login module's network requests and reports each result back to the bound View. Every
 * public method builds a ForeignLoginService from ApiClient.getRetrofit with BASE_URL, applies
 * RxSchedulers.ioMain(), and hands the subscription to addDisposable from BasePresenter. A
 * response counts as successful only when its msg equals "success" exactly. Any other msg,
 * including null, goes to an error callback with that msg, and a thrown error goes to an error
 * callback with its message, which may itself be null. The methods keep no state of their own
 * between calls, so they can run in any order or side by side.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.functions.Consumer;

public class ForeignLoginPresenter extends BasePresenter<ForeignLoginConstract.View> implements ForeignLoginConstract.Presenter {
    /**
     * Passes the view up to BasePresenter; every subscriber below calls back through the inherited
     * view field.
     */
    public ForeignLoginPresenter(ForeignLoginConstract.View view) {
        super(view);
    }

    /**
     * 获取 InterWebToken 信息
     */
    public void loadInterWebToken() {
        // On success the whole bean is passed on, so the view reads the token from its data. A
        // non-"success" msg and a thrown error both go to showErrorMessage.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class).getZoomToken()
                .compose(RxSchedulers.ioMain())
                .subscribe(interWebTokenBean -> {
                    if ("success".equals(interWebTokenBean.getMsg())) {
                        view.showInterWebToken(interWebTokenBean);
                    } else {
                        view.showErrorMessage(interWebTokenBean.getMsg());

                    }
                }, throwable -> {
                    view.showErrorMessage(throwable.getMessage());
                }));
    }


    /**
     * Fetches the user detail bean through getUser. A non-"success" msg or a thrown error goes to
     * showErrorMessage, not to a callback specific to user details.
     */
    public void loadUserDetail(){
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class)
                .getUser().compose(RxSchedulers.ioMain())
                .subscribe(userDetailBean -> {
            if ("success".equals(userDetailBean.getMsg())){
                view.showUserDetail(userDetailBean);
            }else {
                view.showErrorMessage(userDetailBean.getMsg());
            }
        },throwable -> {
                    view.showErrorMessage(throwable.getMessage());
                }));
    }

    /**
     * Unlike the other loads, both a non-"success" msg and a thrown error go to showConfigError,
     * so a view waiting on the config hears about every outcome.
     */
    public void loadAppConfig() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class)
                .getAppConfig().compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<AppConfig>() {
                    @Override
                    public void accept(AppConfig appConfig) {
                        if ("success".equals(appConfig.getMsg())) {
                            view.showAppConfig(appConfig);
                        } else {
                            view.showConfigError(appConfig.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showConfigError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Fetches the bean from getPrizeConfig and passes it to showFestivalAd on success; every other
     * outcome goes to showErrorMessage.
     */
    public void loadFestivalAd() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class)
                .getPrizeConfig().compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<FestivalAdBean>() {
                    @Override
                    public void accept(FestivalAdBean festivalAdBean) {
                        if ("success".equals(festivalAdBean.getMsg())) {
                            view.showFestivalAd(festivalAdBean);
                        } else {
                            view.showErrorMessage(festivalAdBean.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view.showErrorMessage(e.getMessage());
                    }
                }));

    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode(GetVerifyCodeBody verifyCodeBody) {
        // The body is posted as given. Only a "success" msg reaches onVerifyCodeSent, with the raw
        // response. A different msg or a network error reaches showVerifyCodeError.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class)
                .sendSmsCode(verifyCodeBody).compose(RxSchedulers.ioMain()).subscribe(verifyCodeResponse -> {
                    if ("success".equals(verifyCodeResponse.getMsg())) {
                        view.onVerifyCodeSent(verifyCodeResponse);
                    } else {
                        view.showVerifyCodeError(verifyCodeResponse.getMsg());
                    }
                }, throwable -> {
                    view.showVerifyCodeError(throwable.getMessage());
                }));
    }

    /**
     * 验证验证码
     */
    public void verifyCode(String code) {
        // Sends the code through loginWxClient and splits the result three ways. A "success" msg
        // goes to onCodeLoginSuccess; failing that, code 1011 goes to onVerifyCodeWrong; anything
        // else, and thrown errors, go to showError. The msg is checked first, so a response with
        // msg "success" and code 1011 still counts as success.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class).loginWxClient(code)
                .compose(RxSchedulers.ioMain()).subscribe(loginData -> {
                    if ("success".equals(loginData.getMsg())) {
                        view.onCodeLoginSuccess(loginData);
                    } else if (loginData.getCode() == 1011) {//验证码错误
                        view.onVerifyCodeWrong(loginData.getMsg());
                    } else {
                        view.showError(loginData.getMsg());
                    }
                }, throwable -> {
                    view.showError(throwable.getMessage());
                }));
    }

    /**
     * Logs in with the code, phone and area held in the body. A "success" msg calls
     * onLoginSuccess, and any other msg or a thrown error calls showError.
     */
    public void loginByPhone(LoginByPhoneBody body) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class).loginByPhone(body)
                .compose(RxSchedulers.ioMain()).subscribe(loginData -> {
                    if ("success".equals(loginData.getMsg())) {
                        view.onLoginSuccess(loginData);
                    } else {
                        view.showError(loginData.getMsg());
                    }
                }, throwable -> {
                    view.showError(throwable.getMessage());
                }));
    }

    /**
     * 第三方登录
     */
    public void loginByToken(String token) {
        // Passes the token to loginGoogle. Success goes to onThirdPartyLoginSuccess, and both
        // kinds of failure go to onThirdPartyLoginError.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class).loginGoogle(token)
                .compose(RxSchedulers.ioMain()).subscribe(loginData -> {
                    if ("success".equals(loginData.getMsg())) {
                        view.onThirdPartyLoginSuccess(loginData);
                    } else {
                        view.onThirdPartyLoginError(loginData.getMsg());
                    }
                }, throwable -> {
                    view.onThirdPartyLoginError(throwable.getMessage());
                }));
    }


}
