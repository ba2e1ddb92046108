package com.velridex.client.ui.init;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.module_experience.api.ExpService;
import com.velridex.client.ui.login.LoginApiFactory;

/**
 * The start-up requests of InitActivity. A reply counts only when msg is "success". A failed version
 * check goes to onRequestFailed, so the start is not held for an update; the other failures go to
 * onInfo and the app carries on with what it has stored.
 */
public class InitPresenter extends BasePresenter<InitConstract.View> implements InitConstract.Presenter {

    public InitPresenter(InitConstract.View view) {
        super(view);
    }

    public void getAppConfig() {
        addDisposable("getAppConfig", InitApiFactory.getAppConfig().subscribe(appConfig -> {
            if ("success".equals(appConfig.getMsg())) {
                view.onAppConfigLoaded(appConfig);
            } else {
                view.onInfo(appConfig.getMsg());
            }
        }, throwable -> view.onInfo(throwable.getMessage())));
    }

    public void checkVersion() {
        addDisposable("checkVersion", InitApiFactory.getCheckVersion().subscribe(versionData -> {
            if ("success".equals(versionData.getMsg())) {
                view.onVersionChecked(versionData);
            } else {
                view.onRequestFailed(versionData.getMsg());
            }
        }, throwable -> view.onRequestFailed(throwable.getMessage())));
    }

    public void getFestivalAd() {
        addDisposable("getFestivalAd", InitApiFactory.getFestivalAd().subscribe(festivalAdBean -> {
            if ("success".equals(festivalAdBean.getMsg())) {
                view.onFestivalAdLoaded(festivalAdBean);
            } else {
                view.onInfo(festivalAdBean.getMsg());
            }
        }, throwable -> view.onInfo(throwable.getMessage())));
    }

    /** The net-school token, kept for the course pages. */
    public void getInterWebToken() {
        addDisposable("getInterWebToken", LoginApiFactory.getInterWebToken().subscribe(token -> {
            if ("success".equals(token.getMsg())) {
                view.onTokenLoaded(token);
            } else {
                view.onInfo(token.getMsg());
            }
        }, throwable -> view.onInfo(throwable.getMessage())));
    }

    /** The signed-in user's details (called only when logged in). */
    public void getUserDetail() {
        addDisposable("getUserDetail", LoginApiFactory.getUserDetail().subscribe(userDetailBean -> {
            if ("success".equals(userDetailBean.getMsg())) {
                view.onUserInfoLoaded(userDetailBean);
            } else {
                view.onInfo(userDetailBean.getMsg());
            }
        }, throwable -> view.onInfo(throwable.getMessage())));
    }

    /** The signed-in user's live-class window (called only when logged in). */
    public void getOnlineStatus() {
        addDisposable("getOnlineStatus", ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ExpService.class)
                .getOnlineStatus()
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.onOnlineStatusLoaded(bean);
                    } else {
                        view.onInfo(bean.getMsg());
                    }
                }, throwable -> view.onInfo(throwable.getMessage())));
    }
}
