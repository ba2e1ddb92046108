/*
 * Loads a page of the user's records and deletes a record, then reports each outcome to the
 * UserRecordConstract.View given at construction. Each call builds a MeService from the base URL,
 * composes RxSchedulers.ioMain(), and registers the subscription through addDisposable. A response
 * counts as success only when its msg equals "success"; any other msg, including null, and any
 * thrown error go to the matching error callback.
 */
package com.velridex.client.ui.my.userrecord;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.user.UserRecordBean;
import com.velridex.client.ui.my.MeService;

import io.reactivex.functions.Consumer;

public class UserRecordPresenter extends BasePresenter<UserRecordConstract.View> implements UserRecordConstract.Presenter {

    public UserRecordPresenter(UserRecordConstract.View view) {
        super(view);
    }

    /**
     * 获取用户作品集合
     */
    public void loadRecords(int pageSize, int page) {
        // pageSize comes before page, both here and in getUserWorks, and both are plain ints, so
        // swapping them at a call site still compiles.
        addDisposable( ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class)
                .getUserWorks(pageSize, page)
                .compose(RxSchedulers.<UserRecordBean>ioMain())
                .subscribe(new Consumer<UserRecordBean>() {
                    @Override
                    public void accept(UserRecordBean bean) {
                        // Calling equals on the literal keeps a null msg from throwing; a null msg
                        // simply takes the error branch.
                        if ("success".equals(bean.getMsg())) {
                            view.showUserRecords(bean);
                        } else {
                            // The server's msg is passed through unchanged as the error text.
                            view.showLoadError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Throwable.getMessage() can return null, so showLoadError may receive
                        // null.
                        view.showLoadError(throwable.getMessage());
                    }
                }));
    }

    /**
     * 删除用户作品
     */
    public void deleteRecord(int id){
        addDisposable(  ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class)
                .deleteWork(id)
                .compose(RxSchedulers.<BaseData>ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) {
                        // Success is reported with the whole BaseData; the view is not told which
                        // id was removed.
                        if ("success".equals(data.getMsg())) {
                            view.showDeleteSuccess(data);
                        } else {
                            view.showDeleteError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network and parsing failures share the delete error callback with
                        // server-side refusals.
                        view.showDeleteError(throwable.getMessage());
                    }
                }));
    }
}
