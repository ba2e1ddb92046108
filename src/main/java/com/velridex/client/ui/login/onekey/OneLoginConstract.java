/*
 * Contract between the one-key login screen and its presenter: View lists the callbacks that the
 * presenter's requests deliver results to, while Presenter declares no methods, so the activity
 * calls the concrete presenter class directly.
 */
package com.velridex.client.ui.login.onekey;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;

public class OneLoginConstract {
    public interface View extends IBaseView {

        /**
         * Receives the server reply to the one-key login; the activity then starts the follow-up
         * requests.
         */
        void onLoginSuccess(LoginData loginData);

        void onAppConfigLoaded(AppConfig appConfig);

        void showLoginError(String msg);

        void showRequestError(String msg);

        void showNotice(String msg);

        void onLoginFailed(String msg);

        void onUserDetailLoaded(UserDetailBean info);

        void onFestivalAdLoaded(FestivalAdBean festivalAdBean);

        void onInterWebTokenLoaded(InterWebToken interWebToken);
    }

    public interface Presenter {

    }
}
