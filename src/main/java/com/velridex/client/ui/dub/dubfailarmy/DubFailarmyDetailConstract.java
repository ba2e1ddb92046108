/*
 * Groups the two interfaces for the failure-collection detail screen: the presenter side declares
 * nothing, and the view receives either an error message or the loaded detail.
 */
package com.velridex.client.ui.dub.dubfailarmy;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.velridex.client.module.dub.DubFailarmysBean;

public class DubFailarmyDetailConstract {

    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showError(String errorMsg);

        void showDetail(BaseDataT<DubFailarmysBean.DataBean> dataBeanBaseDataT);
    }
}
