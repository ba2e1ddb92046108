/*
 * Fetches the book list for one type from the REST service and sends the outcome to the fragment's
 * view contract. The request runs on an IO thread and delivers on the main thread. The
 * subscription is registered with addDisposable so the base presenter can dispose of it.
 */
package com.velridex.client.ui.book;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

public class NewBookSubPresenter extends BasePresenter<NewBookSubContract.View> implements NewBookSubContract.Presenter {

    public NewBookSubPresenter(NewBookSubContract.View view) {
        super(view);
    }

    public void loadBooks(String type) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(NewBookService.class)
                .getListByType(type)
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                            // Only a message equal to "success" shows data. Any other message,
                            // including null, goes to onLoadFailed. Transport or parse errors go
                            // to showError instead.
                            if ("success".equals(bean.getMsg())){
                                view.showBooks(bean.getData());
                            }else {
                                view.onLoadFailed();
                            }
                        },
                        e -> view.showError(e.getMessage())));
    }
}
