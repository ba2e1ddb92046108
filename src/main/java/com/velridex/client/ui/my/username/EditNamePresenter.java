/*
 * Sends the nickname update request and routes the outcome to the view. A response counts as
 * success only when its message equals "success" exactly. Any other response message, and any
 * error's message, goes to showMessage instead. The subscription is handed to addDisposable so the
 * base presenter keeps track of it.
 */
package com.velridex.client.ui.my.username;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.my.MeService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class EditNamePresenter extends BasePresenter<EditNameConstract.View> implements EditNameConstract.Presenter {

    public EditNamePresenter(EditNameConstract.View view) {
        super(view);
    }

    public void updateUsername(String name) {
        // Builds the MeService client against BASE_URL on each call and applies
        // RxSchedulers.ioMain() before subscribing.
        Disposable disposable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class).updateNickName(name)
                .compose(RxSchedulers.<BaseData>ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) throws Exception {
                        // equals is called on the literal, so a null message does not throw; it
                        // falls to the else branch and showMessage receives null.
                        if ("success".equals(baseData.getMsg())) {
                            view.onUpdateSuccess(baseData);
                        } else {
                            view.showMessage(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showMessage(throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }
}
