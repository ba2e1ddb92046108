package com.client.ytkorean.user_welfare.ui.welfare.load;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

/**
 * Presenter of the welfare loading screen: it only holds the view.
 */
public class LoadingPresenter extends BasePresenter<LoadingConstract.View> implements LoadingConstract.Presenter {

    public LoadingPresenter(LoadingConstract.View view) {
        super(view);
    }
}
