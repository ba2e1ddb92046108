/*
 * Requests one page of the user's work list and passes it to the view. A result whose message is
 * exactly "success" goes to onWorkListLoaded; any other message, or a thrown error's message, goes
 * to showError.
 */
package com.velridex.client.ui.dub.dubuserwork.userworklist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.ui.dub.DubApiFactory;

public class DubUserWorkSubPresenter extends BasePresenter<DubUserWorkSubConstract.View> implements DubUserWorkSubConstract.Presenter{

    public DubUserWorkSubPresenter(DubUserWorkSubConstract.View view) {
        super(view);
    }

    public void loadWorkList(int type, int p, int row, int videoType) {
        // The factory takes videoType second, before the page and row arguments, so the order here
        // differs from this method's own parameters.
        addDisposable(DubApiFactory.getUserWorkList(type, videoType, p, row)
                .subscribe(result -> {
                    if("success".equals(result.getMsg())){
                        view.onWorkListLoaded(result);
                    }else {
                        view.showError(result.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }
}
