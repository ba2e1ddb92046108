/*
 * Declares the view callbacks ReceiveDataPresenter uses to deliver loaded data, claim results and
 * errors to ReceiveDataActivity, plus an empty presenter interface.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

public class ReceiveDataConstract {
    public interface View extends IBaseView {
        void showReceiveData(ReceiveDataBean bean);

        void showError(String message);

        void showBaseData(BaseData bean);
    }

    public interface Presenter {

    }
}
