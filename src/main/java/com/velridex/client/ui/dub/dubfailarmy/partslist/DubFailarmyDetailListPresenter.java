/*
 * Fetches one page of the list from the dub service and reports it to the view. The request is
 * composed with RxSchedulers.ioMain, and a response counts as success only when its message equals
 * "success". Any other message, or a thrown error, goes to showError. The subscription is handed
 * to the base presenter through addDisposable.
 */
package com.velridex.client.ui.dub.dubfailarmy.partslist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.dub.DubService;

import io.reactivex.disposables.Disposable;

public class DubFailarmyDetailListPresenter extends BasePresenter<DubFailarmyDetailListConstract.View> implements DubFailarmyDetailListConstract.Presenter {
    public DubFailarmyDetailListPresenter(DubFailarmyDetailListConstract.View view) {
        super(view);
    }

    public void loadDetailList(int id, int keyWord, int page, int pageSize) {
        Disposable disposable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(DubService.class)
                .getFailarmyDetailList(id, keyWord, page, pageSize)
                .compose(RxSchedulers.ioMain())
                .subscribe(
                        bean -> {
                            // The match is exact and case-sensitive; a null message also fails it
                            // and reaches showError as null.
                            if ("success".equals(bean.getMsg())) {
                                view.showList(bean);
                            } else {
                                view.showError(bean.getMsg());
                            }
                        },
                        e -> view.showError(e.getMessage())
                );
        addDisposable(disposable);
    }
}
