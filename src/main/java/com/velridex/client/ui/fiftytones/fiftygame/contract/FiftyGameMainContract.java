/*
 * Declares one practice-loading request and its View callbacks. The launchPractice flag in
 * loadPractice has a matching parameter in showPractice, so the caller's choice can be handed back
 * with the results.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;

import java.util.List;

/**
 * Callbacks for the main game screen.
 */
public class FiftyGameMainContract {
    public interface View extends IBaseView
    {
        void showPractice(List<FiftyGamePracticeBean.DataBean> dataBeanList, boolean launchPractice);

        void showPracticeError(String msg);
    }

    public interface Presenter
    {
        void loadPractice(int type, String id, int subType, boolean launchPractice);
    }
}
