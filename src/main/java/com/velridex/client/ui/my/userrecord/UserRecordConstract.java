/*
 * Contract between the user-record screen and UserRecordPresenter: the presenter side declares
 * nothing, and the view side receives load results and delete outcomes.
 */
package com.velridex.client.ui.my.userrecord;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.user.UserRecordBean;

public class UserRecordConstract {
    public interface Presenter {

    }

    public interface View extends IBaseView {

        void showDeleteError(String msg);

        void showUserRecords(UserRecordBean data);

        void showDeleteSuccess(BaseData data);

        void showLoadError(String msg);

    }
}
