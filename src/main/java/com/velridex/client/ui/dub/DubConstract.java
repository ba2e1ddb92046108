/*
 * Pairs the dubbing screen's view callbacks with a presenter interface that declares no methods
 * yet.
 */
package com.velridex.client.ui.dub;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.dub.DubPlayTypesBean;

public class DubConstract {

    public interface View extends IBaseView {
        void showPlayTypes(DubPlayTypesBean bean);

        void showError(String tip);
    }

    public interface Presenter {
    
    }

}
