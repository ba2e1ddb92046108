/*
 * Presenter for the write screen with no requests of its own; its protected no-argument
 * constructor passes null to BasePresenter, so no view is attached.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameMainWriteContract;

public class FiftyGameMainWritePresenter extends BasePresenter<FiftyGameMainWriteContract.View> implements FiftyGameMainWriteContract.Presenter {

    protected FiftyGameMainWritePresenter() {
        super(null);
    }

}
