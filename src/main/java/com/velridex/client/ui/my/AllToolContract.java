/*
 * Empty view and presenter interfaces that pair AllToolActivity with AllToolPresenter.
 */
package com.velridex.client.ui.my;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class AllToolContract {
    public interface View extends IBaseView {

    }
    public interface Presenter {

    }
}
