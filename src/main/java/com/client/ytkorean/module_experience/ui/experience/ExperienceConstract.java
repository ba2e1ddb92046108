/*
 * Contract between the experience screen and its presenter: the View side receives online status,
 * messages, the class list and order results, while the Presenter interface declares no methods of
 * its own.
 */
package com.client.ytkorean.module_experience.ui.experience;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;

public class ExperienceConstract {

    public interface View extends IBaseView {
        void updateOnlineStatus(OnlineStatusBean bean);

        void showMessage(String message);

        void showClassList(ClassListInfoBean bean);

        void onOrderResult(BaseDataT baseDataT);

    }

    public interface Presenter {

    }

}
