/*
 * Groups an empty view interface, built on IBaseView, with an empty presenter interface.
 */
package com.velridex.client.ui.web;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class WebViewConstract {
    public interface View extends IBaseView {

    }

    public interface Presenter {
    }
}
