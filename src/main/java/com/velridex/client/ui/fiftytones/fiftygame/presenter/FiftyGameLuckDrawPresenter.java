/*
 * Drives a prize draw screen: requestLuckDraw performs the draw and requestPrizeInfo loads prize
 * details, and each answers through its own pair of view callbacks. The two calls are independent
 * and share no state, so they can run in either order. Both treat only a "success" message as
 * success and send any other message or an error's text to the fail callback.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.fifty.LuckDrawBean;
import com.velridex.client.module.fifty.PrizeInfoBean;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;
import com.velridex.client.ui.fiftytones.FiftyService;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameLuckDrawContract;

import io.reactivex.functions.Consumer;

public class FiftyGameLuckDrawPresenter extends BasePresenter<FiftyGameLuckDrawContract.View> implements FiftyGameLuckDrawContract.Presenter {

    public FiftyGameLuckDrawPresenter(FiftyGameLuckDrawContract.View view) {
        super(view);
    }

    @Override
    public void requestLuckDraw() {
        // Built through ApiClient with the ioMain transformer, while requestPrizeInfo below goes
        // through FiftyApiFactory instead.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .luckDraw()//抽奖
                .compose(RxSchedulers.<LuckDrawBean>ioMain())
                .subscribe(new Consumer<LuckDrawBean>() {
                    @Override
                    public void accept(LuckDrawBean data) {
                        if ("success".equals(data.getMsg())) {
                            view.onLuckDrawSuccess(data.getData());
                        } else {
                            view.onLuckDrawFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.onLuckDrawFail(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void requestPrizeInfo() {
        // FiftyApiFactory returns a stream ready to subscribe, so no compose step is added here
        // and scheduling is whatever the factory applies.
        addDisposable(FiftyApiFactory.getPrizeInfo()
                .subscribe(new Consumer<PrizeInfoBean>() {
                    @Override
                    public void accept(PrizeInfoBean data) {
                        if ("success".equals(data.getMsg())) {
                            view.onPrizeInfoSuccess(data.getData());
                        } else {
                            // A null message also lands here, and the view then receives null as
                            // the reason.
                            view.onPrizeInfoFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.onPrizeInfoFail(throwable.getMessage());
                    }
                }));
    }
}
