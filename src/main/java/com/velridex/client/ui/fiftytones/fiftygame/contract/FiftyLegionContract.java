/*
 * Declares one request, loadLegions, against three View callbacks: one refreshes the legion list,
 * one refreshes the level list and one shows an error message.
 */
package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyLegionBean;
import com.velridex.client.module.fifty.FiftyLegionListBean;

import java.util.List;

/**
 * Callbacks for the legion screen.
 */
public class FiftyLegionContract {
    public interface View extends IBaseView
    {
        void refreshLegions(List<FiftyLegionBean.DataBean> dataBeans);

        void refreshLevels(List<FiftyLegionListBean.DataBean> dataBeanList);

        void showLegionError(String msg);
    }

    public interface Presenter
    {
        void loadLegions();
    }
}
