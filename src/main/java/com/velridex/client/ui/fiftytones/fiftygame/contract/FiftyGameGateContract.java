/*
 * Declares two Presenter requests, one for game practice and one for updating the game gate. Each
 * has a success and a failure callback on the View, and the failures carry a message string.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;

import java.util.List;

/**
 * Callbacks for the gate screen.
 */
public class FiftyGameGateContract {
    public interface View extends IBaseView
    {
        void onGamePracticeSuccess(List<FiftyGamePracticeBean.DataBean> dataBeanList);

        void onGamePracticeFail(String msg);

        void onUpdateGameGateSuccess();

        void onUpdateGameGateFail(String msg);
    }

    public interface Presenter
    {
        void requestGamePractice();

        void requestUpdateGameGate();
    }
}
