/*
 * Sends the chosen sex through MeApiFactory.getUserInfo and reports the result to the view, with
 * showLoading and hideLoading around the request.
 */
package com.velridex.client.ui.login.sexchoose;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.ui.my.MeApiFactory;

import io.reactivex.disposables.Disposable;

public class SexChoosePresenter extends BasePresenter<SexChooseConstract.View> implements SexChooseConstract.Presenter {
    public SexChoosePresenter(SexChooseConstract.View view) {
        super(view);
    }

    public void updateSex(int sex) {
        view.showLoading();
        // hideLoading runs on both paths: before the msg check on success, and after showError on
        // failure.
        Disposable subscribe = MeApiFactory.getUserInfo(sex).subscribe(userInfo -> {
            view.hideLoading();
            if ("success".equals(userInfo.getMsg())) {
                view.onSexSaved(userInfo,sex);
            } else {
                view.showError(userInfo.getMsg());
            }
        }, throwable -> {
            view.showError(throwable.getMessage());
            view.hideLoading();
        });
        addDisposable(subscribe);
    }
}
