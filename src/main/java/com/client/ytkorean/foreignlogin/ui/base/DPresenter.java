package com.client.ytkorean.foreignlogin.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

/**
 * Presenter of the plain fragment pages: it only holds the view, as they make no requests.
 */
public class DPresenter extends BasePresenter<DConstract.View> implements DConstract.Presenter {

    public DPresenter(DConstract.View view) {
        super(view);
    }
}
