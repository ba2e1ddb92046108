package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyGameResourceBean;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.FiftyMagicKingBean;

import java.util.List;

/**
 * Callbacks for the splash screen. Presenter declares no methods.
 */
public class FiftyGameSplashContract {
    public interface View extends IBaseView
    {
        void  showError(String errorMsg);

        void showMessage(String message);

        /**
         * Receives one DataBean despite the parameter name.
         */
        void showResource(FiftyGameResourceBean.DataBean dataBeanList);

        void showMagicKing(FiftyMagicKingBean fiftyMagicKingBean);

        void showLevels(List<FiftyLevelBean.DataBean> dataBeanList);

        /**
         * Warnings go apart from showError and showMessage.
         */
        void showWarning(String msg);
    }

    public interface Presenter
    {
    }
}
