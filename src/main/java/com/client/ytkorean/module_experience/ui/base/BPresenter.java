package com.client.ytkorean.module_experience.ui.base;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

/**
 * Presenter of the plain screens: it only holds the view, as they make no requests.
 */
public class BPresenter extends BasePresenter<BConstract.View> implements BConstract.Presenter {

    public BPresenter(BConstract.View view) {
        super(view);
    }
}
