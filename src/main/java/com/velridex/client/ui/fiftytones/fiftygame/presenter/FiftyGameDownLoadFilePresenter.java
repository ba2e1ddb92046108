/*
 * Loads the main game items for a screen. It picks one of three endpoints from category and mode,
 * and whenever a request is made it answers through onGameMainListSuccess or onGameMainListFail.
 * Each branch builds a FiftyService from ApiClient, subscribes, and registers the subscription
 * with addDisposable. A reply whose message is "success" passes its data on, while any other
 * message or a thrown error goes to the fail callback with that text, which may be null.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.fifty.FiftyGameMainBaseBean;
import com.velridex.client.module.fifty.FiftyGameMainBean;
import com.velridex.client.module.fifty.FiftyGameMainListBean;
import com.velridex.client.ui.fiftytones.FiftyService;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameDownLoadFileContract;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FiftyGameDownLoadFilePresenter extends BasePresenter<FiftyGameDownLoadFileContract.View> implements FiftyGameDownLoadFileContract.Presenter {

    public FiftyGameDownLoadFilePresenter(FiftyGameDownLoadFileContract.View view) {
        super(view);
    }

    @Override
    public void requestGameMainList(int category, String type, int mode) {
        // A null or empty type returns before any request, and the view gets no callback at all.
        if(TextUtils.isEmpty(type)) return;
        // category picks the endpoint; for category 1, mode picks a list or a single item
        switch (category){
            case 1:
                // Mode is read only under category 1; values other than 1 or 2 match neither
                // branch, so no request is made and no callback is given.
                if(1==mode){
                    // Example: category 1, mode 1, type "a" calls getGameMainList("a") and hands
                    // its list straight to onGameMainListSuccess.
                    addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                            .getGameMainList(type)
                            .compose(RxSchedulers.<FiftyGameMainListBean>ioMain())
                            .subscribe(new Consumer<FiftyGameMainListBean>() {
                                @Override
                                public void accept(FiftyGameMainListBean bean) {
                                    if ("success".equals(bean.getMsg())) {
                                        view.onGameMainListSuccess(bean.getData());
                                    } else {
                                        view.onGameMainListFail(bean.getMsg());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    view.onGameMainListFail(throwable.getMessage());
                                }
                            }));
                }else if(2==mode){
                    addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                            .getGameMain(type)
                            .compose(RxSchedulers.<FiftyGameMainBean>ioMain())
                            .subscribe(new Consumer<FiftyGameMainBean>() {
                                @Override
                                public void accept(FiftyGameMainBean bean) {
                                    if ("success".equals(bean.getMsg())) {
                                        // The single-item endpoint returns one
                                        // FiftyGameMainBaseBean, so it is wrapped in a one-element
                                        // list to reuse the list callback; with category 1 and
                                        // mode 2 the view receives a list of size 1, which holds
                                        // null if getData returned null.
                                        List<FiftyGameMainBaseBean> beans = new ArrayList<>();
                                        beans.add(bean.getData());
                                        view.onGameMainListSuccess(beans);
                                    } else {
                                        view.onGameMainListFail(bean.getMsg());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    view.onGameMainListFail(throwable.getMessage());
                                }
                            }));

                }
                break;
            // Category 2 ignores mode and always uses the category list endpoint; any category
            // other than 1 or 2 matches no case and does nothing.
            case 2:
                addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                        .getCategoryGameMainList(type)
                        .compose(RxSchedulers.<FiftyGameMainListBean>ioMain())
                        .subscribe(new Consumer<FiftyGameMainListBean>() {
                            @Override
                            public void accept(FiftyGameMainListBean bean) {
                                if ("success".equals(bean.getMsg())) {
                                    view.onGameMainListSuccess(bean.getData());
                                } else {
                                    view.onGameMainListFail(bean.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                view.onGameMainListFail(throwable.getMessage());
                            }
                        }));
                break;
        }
    }
}
