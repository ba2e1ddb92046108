/*
 * Declares one request for the game main list, keyed by category, type and mode, and the View
 * callbacks that receive the resulting list or a failure message.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyGameMainBaseBean;

import java.util.List;

/**
 * Callbacks for the file download step.
 */
public class FiftyGameDownLoadFileContract {
    public interface View extends IBaseView {
        void onGameMainListSuccess(List<FiftyGameMainBaseBean> list);

        void onGameMainListFail(String msg);
    }

    public interface Presenter {
        void requestGameMainList(int category, String type, int mode);
    }
}
