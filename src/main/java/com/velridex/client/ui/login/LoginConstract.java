package com.velridex.client.ui.login;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.login.LoginData;

import java.util.List;

/**
 * Contract between LoginActivity and LoginPresenter: phone and WeChat login, the area codes, and
 * what is loaded once a token is kept (config, user detail, net-school token, festival ad).
 */
public class LoginConstract {
    public interface View extends IBaseView {

        void onMessage(String msg);

        void onSendCodeSuccess(BaseData data);

        void onError(String msg);

        /** A WeChat login that gave a token. */
        void onLoginResult(LoginData loginData);

        /** A WeChat account with no phone yet: the code goes on to the bind-phone screen. */
        void onNeedBindPhone(String wechatCode);

        void onUserDetailLoaded(UserDetailBean detailBean);

        void saveAppConfig(AppConfig appConfig);

        void onWechatLoginFailed(String msg);

        void onSendCodeFailed(String msg);

        void onCourseTokenFailed(String msg);

        void onInterWebToken(InterWebToken bean);

        /** A phone login that gave a token. */
        void onLoginSuccess(LoginData loginData);

        void onLoginFailed(String message);

        void onAreaListLoaded(List<AreaNumData.DataBean> list);

        void saveFestivalAd(FestivalAdBean bean);
    }

    public interface Presenter {

    }
}
