package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;

import java.util.List;

/**
 * Callbacks for the main game screen. Presenter declares no methods.
 */
public class FiftyGameMainContract {
    public interface View extends IBaseView
    {
        /**
         * isFull travels with the items in the same call.
         */
        void showItems(List<FiftyGamePracticeBean.DataBean> dataBeanList,boolean isFull);

        void showMessage(String message);
    }

    public interface Presenter
    {
        
    }
}
