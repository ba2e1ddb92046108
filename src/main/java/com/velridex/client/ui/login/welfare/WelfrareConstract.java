/*
 * Declares the callbacks the welfare screen must provide for submission results; the presenter
 * side declares no methods.
 */
package com.velridex.client.ui.login.welfare;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;

/**
 * @Description: 福利选择
 */

public class WelfrareConstract {

    public interface View extends IBaseView {
        void showSuccess(BaseData baseData);

        void showError(String msg);

    }

    public interface Presenter {

    }
}
