/*
 * Declares the contract between the init screen and its presenter. View lists the callbacks for
 * each launch request's result, failure, empty data or message, and InitActivity implements them.
 * Presenter declares no methods.
 */
package com.velridex.client.ui.init;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.velridex.client.module.CheckVersionData;

import okhttp3.ResponseBody;

public class InitConstract {
    public interface View extends IBaseView {
        /**
         * InitActivity clears its pending-update flag here so the delayed navigation can proceed.
         */
        void onRequestFailed(String msg);
        void onNoData(String msg);
        void onAppConfigLoaded(AppConfig appConfig);
        void onFestivalAdLoaded(FestivalAdBean festivalAdBean);
        void onTokenLoaded(InterWebToken interWebToken);
        void onOnlineStatusLoaded(OnlineStatusBean onlineStatusBean);
        void onUserInfoLoaded(UserDetailBean userDetailBean);
        /**
         * Receives the version check result; InitActivity uses it to decide between showing an
         * update dialog and navigating at once.
         */
        void onVersionChecked(CheckVersionData versionData);
        void onRawResponse(ResponseBody response);
        void showMessage(String msg);
        void onInfo(String msg);
    }

    public interface Presenter  {

    }
}
