/*
 * Declares requests that load levels and prizes for the new level screen. On the View, each is
 * matched by a show callback for the list and one for an error message.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.PrizeInfoBean;

import java.util.List;

/**
 * Callbacks for the new level screen.
 */
public class FiftyGameNewLevelContract {
    public interface View extends IBaseView {
        void showPrizes(List<PrizeInfoBean.DataBean> dataBeanList);

        void showPrizesError(String msg);

        void showLevels(List<FiftyLevelBean.DataBean> dataBeanList);

        void showLevelsError(String msg);
    }


    public interface Presenter {
        void loadLevels();

        void loadPrizes();
    }
}
