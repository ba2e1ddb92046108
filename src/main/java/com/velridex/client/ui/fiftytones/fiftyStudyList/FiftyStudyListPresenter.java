/*
 * Loads the line list from FiftyService through Retrofit and passes the result to the view.
 * RxSchedulers.ioMain() is applied so the callbacks can touch the view. The subscription is handed
 * to addDisposable on the base presenter. Results are reported only through the view's
 * showStudyList and showMessage.
 */
package com.velridex.client.ui.fiftytones.fiftyStudyList;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.fiftytones.FiftyService;

public class FiftyStudyListPresenter extends BasePresenter<FiftyStudyListConstract.View> implements FiftyStudyListConstract.Presenter{
    public FiftyStudyListPresenter(FiftyStudyListConstract.View view) {
        super(view);
    }

    public void loadData() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.API_URL).create(FiftyService.class).getHierarchyList()
                .compose(RxSchedulers.ioMain())
                .subscribe(fiftyTonesBean -> {
                    // A msg of "success" with a non-empty data list goes to showStudyList. A
                    // success with null or empty data calls nothing on the view. Any other msg is
                    // shown as a message.
                    if("success".equals(fiftyTonesBean.getMsg())){
                        if (fiftyTonesBean.getData() != null && fiftyTonesBean.getData().size() > 0) {
                            view.showStudyList(fiftyTonesBean);
                        }
                    }else {
                        view.showMessage(fiftyTonesBean.getMsg());
                    }
                }, throwable -> view.showMessage(throwable.getMessage())));
    }
}
