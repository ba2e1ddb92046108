/*
 * Backs the game gate screen with two independent requests: one fetches practice data and the
 * other sends a gate update to the server. Each builds a FiftyService, subscribes, and registers
 * the subscription with addDisposable. A "success" message maps to the view's success call, and
 * any other message or an error maps to its fail call.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.ui.fiftytones.FiftyService;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameGateContract;

import io.reactivex.functions.Consumer;

public class FiftyGameGatePresenter extends BasePresenter<FiftyGameGateContract.View> implements FiftyGameGateContract.Presenter {

    public FiftyGameGatePresenter(FiftyGameGateContract.View view) {
        super(view);
    }

    @Override
    public void requestGamePractice() {
        // Takes no arguments, so there is no early return and a request is sent on every call.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .getGamePractice()
                .compose(RxSchedulers.<FiftyGamePracticeBean>ioMain())
                .subscribe(new Consumer<FiftyGamePracticeBean>() {
                    @Override
                    public void accept(FiftyGamePracticeBean data) {
                        if ("success".equals(data.getMsg())) {
                            view.onGamePracticeSuccess(data.getData());
                        } else {
                            view.onGamePracticeFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.onGamePracticeFail(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void requestUpdateGameGate() {
        // The update sends no parameters from here; only the reply's message is checked and
        // BaseData's payload is ignored, so onUpdateGameGateSuccess takes nothing.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .updateGameGate()
                .compose(RxSchedulers.<BaseData>ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) {
                        if ("success".equals(data.getMsg())) {
                            view.onUpdateGameGateSuccess();
                        } else {
                            view.onUpdateGameGateFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The reason may be null, since getMessage gives null for exceptions built
                        // without a message.
                        view.onUpdateGameGateFail(throwable.getMessage());
                    }
                }));
    }


}
