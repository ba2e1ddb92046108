package com.velridex.client.ui.login.bindphone;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;

/**
 * Contract between BindPhoneActivity and BindPhonePresenter: the SMS code, the binding and the
 * user it signs in.
 */
public class BindPhoneConstract {
    public interface View extends IBaseView {
        void onCodeSent();

        void onPhoneBound(LoginData loginData);

        void onUserDetailLoaded(UserDetailBean detailBean);
    }

    public interface Presenter {
    }
}
