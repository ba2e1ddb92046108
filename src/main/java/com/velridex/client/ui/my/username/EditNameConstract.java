/*
 * Declares the callbacks EditNamePresenter uses to report a nickname update to its view; the
 * Presenter interface declares no members.
 */
package com.velridex.client.ui.my.username;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;

public class EditNameConstract {

    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showMessage(String msg);
        void onUpdateSuccess(BaseData data);
    }
}
