package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyLegionBean;
import com.velridex.client.module.fifty.FiftyLegionListBean;

import java.util.List;

/**
 * Callbacks for the legion screen. Presenter declares no methods.
 */
public class FiftyLegionContract {
    public interface View extends IBaseView
    {

        void showError(String errorMsg);

        /**
         * Legions and the legion list are separate beans, each with its own call.
         */
        void showLegions(List<FiftyLegionBean.DataBean> dataBeans);

        void showLegionList(List<FiftyLegionListBean.DataBean> dataBeanList);
    }

    public interface Presenter
    {
    }
}
