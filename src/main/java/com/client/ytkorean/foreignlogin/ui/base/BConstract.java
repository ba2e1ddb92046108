package com.client.ytkorean.foreignlogin.ui.base;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of the plain screens of this module, which make no requests.
 */
public class BConstract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
