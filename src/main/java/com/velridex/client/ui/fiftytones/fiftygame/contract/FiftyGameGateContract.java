package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;

import java.util.List;

/**
 * Callbacks for the gate screen. Presenter declares no methods.
 */
public class FiftyGameGateContract {
    public interface View extends IBaseView
    {
        /**
         * Practice items arrive as a list of DataBean.
         */
        void showPracticeItems(List<FiftyGamePracticeBean.DataBean> dataBeanList);

        void showMessage(String message);

        void hideLoading();

        void showError(String errorMsg);

    }

    public interface Presenter
    {
    }
}
