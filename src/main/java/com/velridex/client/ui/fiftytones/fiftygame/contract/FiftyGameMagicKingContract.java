package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.module.fifty.FiftyMagicKingBean;

import java.util.ArrayList;

/**
 * Callbacks for the magic king screen. Presenter declares no methods.
 */
public class FiftyGameMagicKingContract {
    public interface View extends IBaseView
    {
        /**
         * Requires an ArrayList, not any List.
         */
        void showPracticeItems(ArrayList<FiftyGamePracticeBean.DataBean> dataBeenList);
        void showError(String errorMsg);

        void showMessage(String message);
        /**
         * Takes the whole bean rather than its data part.
         */
        void showMagicKing(FiftyMagicKingBean fiftyMagicKingBean);
    }

    public interface Presenter
    {
    }
}
