/*
 * Presenter for the kana editing fragment; it only passes the view to BasePresenter and adds no
 * behaviour.
 */
package com.velridex.client.ui.fiftytones.fiftyWordEdit;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class FiftyWordEditPresenter extends BasePresenter<FiftyWordEditConstract.View> implements FiftyWordEditConstract.Presenter {


    public FiftyWordEditPresenter(FiftyWordEditConstract.View view) {
        super(view);
    }
}
