package com.velridex.client.ui.dub.dubuserwork.userworklist;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.dub.DubUserWorkListBean;

/**
 * Contract between one page of works by tag and its presenter. The presenter side declares no
 * methods.
 */
public class DubUserWorkSubConstract {

    public interface View extends IBaseView {
        void onWorkListLoaded(DubUserWorkListBean bean);

        void showError(String tip);
    }

    public interface Presenter {

    }
}
