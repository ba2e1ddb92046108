/*
 * Defines the contract between the login screens and ForeignLoginPresenter. View lists the
 * callbacks the presenter calls with each network result or error message. InputCodeActivity and
 * InputPhoneFragment both implement it, and each gives bodies only to the callbacks its own
 * requests can reach.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;

public class ForeignLoginConstract {


    public interface View extends IBaseView {

        void onLoginSuccess(LoginData loginData);

        void showUserDetail(UserDetailBean userDetailBean);

        void showAppConfig(AppConfig appConfig);

        void showConfigError(String msg);

        void showInterWebToken(InterWebToken interWebToken);

        void showFestivalAd(FestivalAdBean bean);

        void showVerifyCodeError(String msg);

        void onVerifyCodeSent(BaseData body);

        void onThirdPartyLoginSuccess(LoginData loginData);

        void showError(String message);

        void onThirdPartyLoginError(String message);

        void onVerifyCodeWrong(String msg);

        void showErrorMessage(String message);

        void onCodeLoginSuccess(LoginData data);
    }

    /**
     * Declares no methods; callers reach the requests through ForeignLoginPresenter's own public
     * methods rather than through this interface.
     */
    public interface Presenter   {

    }
}
