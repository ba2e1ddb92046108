/*
 * Contract pairing the list screen's view callbacks, which receive a loaded page or an error
 * message, with an empty presenter interface.
 */
package com.velridex.client.ui.dub.dubplaytyps.typelist;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.dub.DubFailarmysBean;

public class DubPlayTypesListConstract {

    public interface View extends IBaseView {

        /**
         * 展示列表
         * @param bean
         */
        void showList(DubFailarmysBean bean);

        void showError(String errorStr);
    }

    public interface Presenter {

    }
}
