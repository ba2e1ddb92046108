/*
 * Presenter for the previous-information screen that only passes its view to BasePresenter; it
 * sends no requests and holds no state of its own.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGamePreviousInformationContract;

public class FiftyGamePreviousInformationPresenter extends BasePresenter<FiftyGamePreviousInformationContract.View> implements FiftyGamePreviousInformationContract.Presenter {

    public FiftyGamePreviousInformationPresenter(FiftyGamePreviousInformationContract.View view) {
        super(view);
    }

}
