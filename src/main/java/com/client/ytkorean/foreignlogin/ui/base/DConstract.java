package com.client.ytkorean.foreignlogin.ui.base;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of the plain fragment pages of this module: they show what their host hands them and
 * ask the server nothing themselves.
 */
public class DConstract {

    public interface View extends IBaseView {

        /**
         * The page has nothing to show. Nothing to do by default.
         */
        default void onEmpty() {
        }
    }

    public interface Presenter {
    }
}
