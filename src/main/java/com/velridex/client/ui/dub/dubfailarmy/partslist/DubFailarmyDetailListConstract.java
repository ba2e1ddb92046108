/*
 * Declares the contract between the list screen and its presenter: the view receives either a
 * loaded list or an error message, and the presenter interface declares no methods.
 */
package com.velridex.client.ui.dub.dubfailarmy.partslist;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.dub.DubFailarmyDetailListBean;

public class DubFailarmyDetailListConstract {
    public interface View extends IBaseView {
        void showList(DubFailarmyDetailListBean bean);

        void showError(String error);
    }

    public interface Presenter {

    }
}
