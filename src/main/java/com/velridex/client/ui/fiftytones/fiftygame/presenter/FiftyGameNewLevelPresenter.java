/*
 * Fetches level data and prize data for the new-level screen through FiftyApiFactory and passes
 * each reply to the view. The two loads are independent and can be called in any order, and each
 * reports to its own pair of view callbacks. A reply counts as a success only when getMsg() equals
 * "success"; otherwise that message, or a throwable's message, goes to the error callback.
 * Subscriptions are registered with addDisposable.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.PrizeInfoBean;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameNewLevelContract;

import io.reactivex.functions.Consumer;

public class FiftyGameNewLevelPresenter extends BasePresenter<FiftyGameNewLevelContract.View> implements FiftyGameNewLevelContract.Presenter {

    public FiftyGameNewLevelPresenter(FiftyGameNewLevelContract.View view) {
        super(view);
    }

    @Override
    public void loadLevels() {
        // FiftyApiFactory.getLevels() supplies a ready Observable; this presenter adds no compose
        // step, unlike the calls built from ApiClient elsewhere in this package.
        addDisposable(FiftyApiFactory.getLevels()
                .subscribe(new Consumer<FiftyLevelBean>() {
                    @Override
                    public void accept(FiftyLevelBean levelBean) throws Exception {
                        if ("success".equals(levelBean.getMsg())) {
                            view.showLevels(levelBean.getData());
                        } else {
                            // A reply with any message other than "success", null included, is
                            // passed on as the error text.
                            view.showLevelsError(levelBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showLevelsError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadPrizes() {
        // Independent of loadLevels, so a prize failure does not affect the levels already shown.
        addDisposable(FiftyApiFactory.getPrizeInfo()
                .subscribe(new Consumer<PrizeInfoBean>() {
                    @Override
                    public void accept(PrizeInfoBean prizeInfoBean) throws Exception {
                        if ("success".equals(prizeInfoBean.getMsg())) {
                            view.showPrizes(prizeInfoBean.getData());
                        } else {
                            view.showPrizesError(prizeInfoBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or conversion failures reuse the same error callback, with the
                        // throwable's message, which may be null.
                        view.showPrizesError(throwable.getMessage());
                    }
                }));
    }
}
