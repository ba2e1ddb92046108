/*
 * Declares the view callbacks for a wish submission's two outcomes; the presenter interface is
 * empty.
 */
package com.velridex.client.ui.dub.dubwishpool;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class DubWishPoolConstract {
    public interface View extends IBaseView {
        void onWishSucceeded();
        void onWishFailed(String msg);
    }

    public interface Presenter {

    }
}
