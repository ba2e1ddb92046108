/*
 * Declares View callbacks for prizes, levels, a message and an error. The Presenter declares no
 * methods, so nothing here defines how these are requested.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.PrizeInfoBean;

import java.util.List;

public class FiftyLevelContract {
    public interface View extends IBaseView
    {
        void showPrizes(List<PrizeInfoBean.DataBean> dataBeanList);

        void showLevels(List<FiftyLevelBean.DataBean> dataBeans );

        void showMessage(String message);

        void showError(String errorMsg);
    }

    public interface Presenter
    {
    }
}
