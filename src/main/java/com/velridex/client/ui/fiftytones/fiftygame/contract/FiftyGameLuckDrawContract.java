package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.LuckDrawBean;
import com.velridex.client.module.fifty.PrizeInfoBean;

import java.util.List;

/**
 * Callbacks for the luck draw screen. Presenter declares no methods.
 */
public class FiftyGameLuckDrawContract {
    public interface View extends IBaseView {
        void showPrizes(List<PrizeInfoBean.DataBean> dataBeanList);

        void showMessage(String message);

        void showError(String errorMsg);

        /**
         * Receives one DataBean despite the parameter name.
         */
        void showLuckDraw(LuckDrawBean.DataBean dataBeanList);
    }


    public interface Presenter {
    }
}
