/*
 * Lets the user work presenter pass its view either the loaded play types or an error message.
 */
package com.velridex.client.ui.dub.dubuserwork;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.dub.DubPlayTypesBean;

public class DubUserWorkConstract {
    public interface View extends IBaseView {
        void showPlayTypes(DubPlayTypesBean bean);
        void showError(String error);
    }

    public interface Presenter {
    }
}
