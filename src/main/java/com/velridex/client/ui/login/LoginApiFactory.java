package com.velridex.client.ui.login;

import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.Observable;

/**
 * Each call creates a LoginService from the Retrofit for BASE_URL and composes it with
 * RxSchedulers.ioMain(). Nothing is requested until the Observable is subscribed.
 */
public class LoginApiFactory {

    public static Observable<UserDetailBean> getUserDetail() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(LoginService.class)
                .getUserDetail().compose(RxSchedulers.ioMain());
    }

    /** The net-school token of the signed-in user. */
    public static Observable<InterWebToken> getInterWebToken() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(LoginService.class)
                .getInterWebToken().compose(RxSchedulers.ioMain());
    }

    /** The same token; answers code 1011 when the login has expired. */
    public static Observable<InterWebToken> getWebToken() {
        return getInterWebToken();
    }
}
