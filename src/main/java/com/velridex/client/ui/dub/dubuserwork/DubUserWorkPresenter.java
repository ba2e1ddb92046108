/*
 * Requests the play types and reports the outcome to the user work view.
 */
package com.velridex.client.ui.dub.dubuserwork;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.ui.dub.DubApiFactory;

public class DubUserWorkPresenter extends BasePresenter<DubUserWorkConstract.View> implements DubUserWorkConstract.Presenter {
    public DubUserWorkPresenter(DubUserWorkConstract.View view) {
        super(view);
    }

    public void loadPlayTypes() {
        addDisposable(DubApiFactory.getPlayTypes()
                .subscribe(it -> {
                    if ("success".equals(it.getMsg())) {
                        if (it.getData() != null) {
                            view.showPlayTypes(it);
                        }
                    } else {
                        view.showError(it.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }
}
