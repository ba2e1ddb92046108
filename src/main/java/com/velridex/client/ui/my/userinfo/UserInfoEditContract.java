/*
 * Declares the success and error callbacks for age, avatar and sex updates that
 * UserInfoEditPresenter invokes on the edit screen. The sex and age success callbacks also receive
 * the value that was sent. The Presenter interface declares nothing.
 */
package com.velridex.client.ui.my.userinfo;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.user.UserInfo;

public class UserInfoEditContract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void onAgeUpdated(UserInfo data, int age);

        void onAvatarUpdated(UserInfo data);

        void onSexUpdated(UserInfo data, int sex);

        void showAgeError(String msg);

        void showAvatarError(String msg);

        void showSexError(String msg);
    }
}
