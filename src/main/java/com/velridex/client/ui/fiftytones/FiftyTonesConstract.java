package com.velridex.client.ui.fiftytones;

import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.AppConfig;
import com.velridex.client.module.fifty.UserStudyPlanBean;

public class FiftyTonesConstract {
    public interface Presenter extends MvpPresenter {
    }

    /**
     * The fifty-sound tab: the app config (guide and translate pages) and the study plan counts.
     */
    public interface View extends IBaseView {
        void showAppConfig(AppConfig appConfig);

        void showStudyPlan(UserStudyPlanBean userStudyPlanBean);
    }
}
