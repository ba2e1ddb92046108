/*
 * Contract for the sex-choice screen: View has the error and success callbacks of updateSex, and
 * onSexSaved gets back the value that was sent. Presenter declares nothing.
 */
package com.velridex.client.ui.login.sexchoose;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.user.UserInfo;

public class SexChooseConstract {
    public interface View extends IBaseView {
        void showError(String msg);
        void onSexSaved(UserInfo userInfo,int sex);
    }
    public interface Presenter{

    }
}
