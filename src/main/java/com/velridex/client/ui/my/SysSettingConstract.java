/*
 * Pairs the settings screen's view callbacks with its presenter: each request result reaches the
 * view through a success method or a matching error method that takes a message string, while the
 * Presenter interface declares no methods.
 */
package com.velridex.client.ui.my;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.CheckVersionData;
import com.velridex.client.module.user.UserInfo;

import okhttp3.ResponseBody;

public class SysSettingConstract {
    public interface View extends IBaseView {

        void showUserInfo(UserInfo userInfo);

        void showUploadError(String string);

        void showCheckVersion(CheckVersionData checkVersionData);

        void showDownloadedApk(ResponseBody downloadAPkInfo);

        void showDownloadError(String msg);

        void showSexUpdated(UserInfo userInfo, int sex);

        void showSexError(String msg);

        void showVersionError(String msg);

        void showHobbyUpdated(int hobby);

        void showHobbyError(String msg);
    }


    public interface Presenter {
    }
}
