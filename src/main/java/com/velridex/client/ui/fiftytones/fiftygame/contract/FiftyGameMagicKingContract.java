/*
 * Declares requests for the magic king practice list and for the magic king data. On the View,
 * each is matched by a success callback and a failure callback.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.module.fifty.FiftyMagicKingBean;

import java.util.ArrayList;

/**
 * Callbacks for the magic king screen.
 */
public class FiftyGameMagicKingContract {
    public interface View extends IBaseView
    {
        /**
         * This callback is typed as ArrayList rather than List, unlike the list callbacks of the
         * other contracts.
         */
        void onMagicKingPracticeSuccess(ArrayList<FiftyGamePracticeBean.DataBean> dataBeenList);

        void onMagicKingPracticeFail(String msg);

        void onMagicKingSuccess(FiftyMagicKingBean fiftyMagicKingBean);

        void onMagicKingFail(String msg);
    }

    public interface Presenter
    {
        void requestMagicKingPractice();

        void requestMagicKing();
    }
}
