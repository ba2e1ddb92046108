/*
 * Adds nothing to BasePresenter; it only passes the view up, and the activity builds its tool list
 * without it.
 */
package com.velridex.client.ui.my;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class AllToolPresenter extends BasePresenter<AllToolContract.View> implements AllToolContract.Presenter {

    public AllToolPresenter(AllToolContract.View view) {
        super(view);
    }
}
