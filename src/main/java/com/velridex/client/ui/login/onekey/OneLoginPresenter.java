/*
 * Sends the one-key login and the four follow-up requests and routes each result to one View
 * callback by comparing the response msg with "success". A non-success msg and a thrown error go
 * to the same callback in every method. Each subscription is registered with addDisposable from
 * BasePresenter. oneKeyLogin is the entry point; the activity calls the other four after login
 * succeeds.
 */
package com.velridex.client.ui.login.onekey;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.init.InitApiFactory;
import com.velridex.client.ui.login.LoginApiFactory;
import com.velridex.client.ui.login.LoginService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OneLoginPresenter extends BasePresenter<OneLoginConstract.View> implements OneLoginConstract.Presenter {

    public OneLoginPresenter(OneLoginConstract.View view) {
        super(view);
    }

    public void oneKeyLogin(String token, String operator, String YDToken) {
        // Only this request builds the Retrofit service itself and applies RxSchedulers.ioMain;
        // the other methods subscribe to the factory observables as returned, with no compose
        // here.
        Disposable subscribe = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(LoginService.class)
                .oneKeyLogin(token, operator, YDToken)
                .compose(RxSchedulers.ioMain())
                .subscribe(loginData -> {
                    // Comparing from the literal means a null msg goes to showLoginError instead
                    // of throwing.
                    if ("success".equals(loginData.getMsg())) {
                        view.onLoginSuccess(loginData);
                    } else {
                        view.showLoginError(loginData.getMsg());
                    }
                }, (throwable) -> {
                    view.showLoginError(throwable.getMessage());
                });
        addDisposable(subscribe);
    }

    /**
     * Both failure paths go to showNotice, which the activity leaves empty, so a failed config
     * load shows nothing.
     */
    public void loadAppConfig() {
        Disposable subscribe = InitApiFactory
                .getAppConfig().subscribe(new Consumer<AppConfig>() {
                    @Override
                    public void accept(AppConfig appConfig) {
                        if ("success".equals(appConfig.getMsg())) {
                            view.onAppConfigLoaded(appConfig);
                        } else {
                            view.showNotice(appConfig.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showNotice(throwable.getMessage());
                    }
                });
        addDisposable(subscribe);
    }

    /**
     * Failures go to showRequestError, which dismisses the dialog and shows a toast.
     */
    public void loadFestivalAd() {
        Disposable subscribe = InitApiFactory.getFestivalAd().subscribe(new Consumer<FestivalAdBean>() {
            @Override
            public void accept(FestivalAdBean festivalAdBean) {
                if ("success".equals(festivalAdBean.getMsg())) {
                    view.onFestivalAdLoaded(festivalAdBean);
                } else {
                    view.showRequestError(festivalAdBean.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showRequestError(throwable.getMessage());
            }
        });
        addDisposable(subscribe);
    }

    /**
     * Success is the only path that finishes the activity after login; failure leaves it open with
     * a toast.
     */
    public void requestUserDetail() {
        Disposable subscribe = LoginApiFactory.getUserDetail().subscribe((info) -> {
                    if ("success".equals(info.getMsg())) {
                        view.onUserDetailLoaded(info);
                    } else {
                        view.showRequestError(info.getMsg());
                    }
                }
                , (throwable) -> {
                    view.showRequestError(throwable.getMessage());
                })
                ;
        addDisposable(subscribe);
    }

    /**
     * Any failure here calls onLoginFailed, which clears the stored CourseSchoolToken.
     */
    public void requestInterWebToken() {
        final Disposable disposable = LoginApiFactory.getInterWebToken().subscribe(interWebToken -> {
            if ("success".equals(interWebToken.getMsg())) {
                view.onInterWebTokenLoaded(interWebToken);
            } else {
                view.onLoginFailed(interWebToken.getMsg());
            }
        }, throwable -> {
            view.onLoginFailed(throwable.getMessage());
        });
        addDisposable(disposable);
    }
}
