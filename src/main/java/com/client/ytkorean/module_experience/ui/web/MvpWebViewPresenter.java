package com.client.ytkorean.module_experience.ui.web;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

/**
 * Presenter of the in-app web page: it only holds the view, as the page makes no API requests.
 */
public class MvpWebViewPresenter extends BasePresenter<MvpWebViewConstract.View> implements MvpWebViewConstract.Presenter {

    public MvpWebViewPresenter(MvpWebViewConstract.View view) {
        super(view);
    }
}
