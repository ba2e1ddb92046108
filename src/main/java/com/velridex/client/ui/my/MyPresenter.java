/*
 * Fetches the personal page's data and passes results to MyConstract.View. Each request comes from
 * MeService or a factory, most get RxSchedulers.ioMain, and the resulting Disposable goes to
 * addDisposable from BasePresenter. A reply counts as success only when its msg equals "success";
 * what the view receives on other replies and on errors differs per method.
 */
package com.velridex.client.ui.my;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.login.LoginApiFactory;

import io.reactivex.functions.Consumer;

import unnamed.ThrowableDiscardConsumer;
import unnamed.ThrowableEmptyConsumer;
import unnamed.ThrowableNoOpConsumer;

public class MyPresenter extends BasePresenter<MyConstract.View> implements MyConstract.Presenter {

    public MyPresenter(MyConstract.View view) {
        super(view);
    }

    /**
     * On a non-success reply, code 1011 calls showLogout and 1012 calls openBindPhone, and
     * showPersonWords(msg) follows in either case; for example, code 1012 with msg "x" calls
     * openBindPhone and then showPersonWords("x"). Stream errors show the exception message the
     * same way.
     */
    public void getInterWebToken() {
        addDisposable(LoginApiFactory.getWebToken().subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                view.onWebTokenLoaded(bean);
            } else {
                if (bean.getCode() == 1011){
                    view.showLogout();
                }
                if (bean.getCode() == 1012) {
                    view.openBindPhone();
                }
                view.showPersonWords(bean.getMsg());
            }
        }, throwable -> view.showPersonWords(throwable.getMessage())));
    }

    /**
     * Both a non-success msg and a thrown error end in showNickName with that text instead of
     * showUserDetail.
     */
    public void getUserDetail() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.NEW_SERVIER_URL).create(MeService.class).getUser()
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<UserDetailBean>() {
                    @Override
                    public void accept(UserDetailBean bean) {
                        if ("success".equals(bean.getMsg())) {
                            view.showUserDetail(bean);
                        } else {
                            view.showNickName(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showNickName(throwable.getMessage());
                    }
                }));
    }

    /**
     * Success also needs non-null data; any other reply leaves the view untouched, and errors go
     * to ThrowableNoOpConsumer.INSTANCE with no view call here.
     */
    public void getRecordCount() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.NEW_SERVIER_URL)
                .create(MeService.class)
                .getUserWorkCount()
                .compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())
                            && data.getData() != null) {
                        view.showWorkCount(data);
                    }
                }, ThrowableNoOpConsumer.INSTANCE));
    }

    /**
     * showLogout is called only after the server answers "success"; on any other reply or an error
     * this method calls nothing on the view.
     */
    public void loginOut() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.NEW_SERVIER_URL)
                .create(MeService.class)
                .logout()
                .compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        view.showLogout();
                    }
                }, ThrowableDiscardConsumer.INSTANCE));
    }

    /**
     * Uses the same success-plus-non-null-data rule as getRecordCount; no scheduler compose step
     * is applied in this method.
     */
    public void getUserMessageCount(int userId) {
        addDisposable(MeApiFactory.getUserMessageCount(userId)
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())
                            && data.getData() != null) {
                        view.showMessageCount(data);
                    }
                }, ThrowableEmptyConsumer.INSTANCE));
    }
}
