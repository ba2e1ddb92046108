/*
 * Loads the legion list and passes it to the view's refreshLevels, or passes an error message to
 * showLegionError. The nested LegionErrorConsumer and FiftyLegionResultConsumer hold the same
 * handling as standalone classes; they reach the view through a public presenter field, which must
 * be set before they receive a value.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.fifty.FiftyLegionListBean;
import com.velridex.client.ui.fiftytones.FiftyService;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyLegionContract;

import io.reactivex.functions.Consumer;

public class FiftyLegionPresenter extends BasePresenter<FiftyLegionContract.View> implements FiftyLegionContract.Presenter {

    public FiftyLegionPresenter(FiftyLegionContract.View view) {
        super(view);
    }

    @Override
    public void loadLegions() {
        // Builds FiftyService from the base-URL Retrofit on each call and applies
        // RxSchedulers.ioMain() before subscribing.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .getLegionList()
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<FiftyLegionListBean>() {
                    @Override
                    public void accept(FiftyLegionListBean fiftyLegionBean) throws Exception {
                        if ("success".equals(fiftyLegionBean.getMsg())) {
                            // List data goes to refreshLevels, while single-legion data goes to
                            // showLegion through FiftyLegionResultConsumer.
                            view.refreshLevels(fiftyLegionBean.getData());
                        } else {
                            // Any message other than "success", null included, is reported as the
                            // error text.
                            view.showLegionError(fiftyLegionBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showLegionError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Standalone error handler whose presenter field must be assigned before accept, or reading
     * presenter.view throws a NullPointerException.
     */
    static class LegionErrorConsumer implements Consumer<Throwable> {
        public FiftyLegionPresenter presenter;

        @Override
        public void accept(Throwable throwable) throws Exception {
            this.presenter.view.showLegionError(throwable.getMessage());
        }
    }
}
