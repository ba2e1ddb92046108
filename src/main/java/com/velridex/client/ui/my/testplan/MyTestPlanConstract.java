package com.velridex.client.ui.my.testplan;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.user.TestPlanUserInfo;

/**
 * Contract between MyTestPlanActivity and MyTestPlanPresenter: the saved answers and saving them.
 */
public class MyTestPlanConstract {
    public interface View extends IBaseView {
        void showTestPlan(TestPlanUserInfo.DataBean info);

        void onTestPlanSaved();
    }

    public interface Presenter {
    }
}
