/*
 * Fetches one page of a category's dub materials and routes the result to the view.
 */
package com.velridex.client.ui.dub.dubplaytyps.typelist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.dub.DubService;

public class DubPlayTypesListPresenter extends BasePresenter<DubPlayTypesListConstract.View> implements DubPlayTypesListConstract.Presenter {

    public DubPlayTypesListPresenter(DubPlayTypesListConstract.View view) {
        super(view);
    }
    public void requestList(int vctId, int pageIndex, int pageSize) {
        // addDisposable hands the subscription to the base presenter; the request is built against
        // the base URL through DubService.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(DubService.class)
                .getFailarmys(vctId,pageIndex,pageSize)
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                            // Success is judged only by the message equalling "success"; any other
                            // message, or a thrown error's message, reaches the view through
                            // showError.
                            if ("success".equals(bean.getMsg())) {
                                view.showList(bean);
                            } else {
                                view.showError(bean.getMsg());
                            }
                        }
                        , throwable -> view.showError(throwable.getMessage())));
    }
}
