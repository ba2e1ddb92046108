/*
 * Sends one wish to the server and reports the outcome to the view. The request runs through the
 * RxSchedulers ioMain transformer, and the subscription is handed to the base presenter with
 * addDisposable.
 */
package com.velridex.client.ui.dub.dubwishpool;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.dub.DubService;

import io.reactivex.disposables.Disposable;

public class DubWishPoolPresenter extends BasePresenter<DubWishPoolConstract.View> implements DubWishPoolConstract.Presenter{

    public DubWishPoolPresenter(DubWishPoolConstract.View view) {
        super(view);
    }

    public void submitWish(String name, String role, String scene, String other){
        // Builds the service from the retrofit client for the DEFAULT base URL on every call, then
        // sends the four strings as given.
        Disposable disposable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(DubService.class)
                .addWish(name, role, scene, other)
                .compose(RxSchedulers.ioMain())
                .subscribe(result-> {
                    // Only the exact, case-sensitive message "success" counts as success; any
                    // other server message is passed unchanged to onWishFailed.
                    if("success".equals(result.getMsg())){
                        view.onWishSucceeded();
                    }else {
                        view.onWishFailed(result.getMsg());
                    }
                }, throwable -> view.onWishFailed(throwable.getMessage()));
        addDisposable(disposable);
    }
}
