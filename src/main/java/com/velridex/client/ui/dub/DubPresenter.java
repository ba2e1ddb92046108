/*
 * Fetches the dubbing play types and hands them, or an error text, to the bound view.
 */
package com.velridex.client.ui.dub;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class DubPresenter extends BasePresenter<DubConstract.View> implements DubConstract.Presenter {

    public DubPresenter(DubConstract.View view) {
        super(view);
    }

    public void loadPlayTypes() {
        // A "success" reply with null data reaches neither callback; any other msg, or the message
        // of a failed request, goes to showError.
        addDisposable(DubApiFactory.getPlayTypes().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                if (bean.getData() != null) {
                    view.showPlayTypes(bean);
                }
            } else {
                view.showError(bean.getMsg());
            }
        }, e -> view.showError(e.getMessage())));
    }


}
