package com.velridex.client.ui.fiftytones.fiftygame.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyGameMainBaseBean;

import java.util.List;

/**
 * Callbacks for the file download step. Presenter declares no methods.
 */
public class FiftyGameDownLoadFileContract {
    public interface View extends IBaseView {
        void showMainItems(List<FiftyGameMainBaseBean> showMainItems);

        void showError(String errorMsg);
    }

    public interface Presenter {

    }
}
