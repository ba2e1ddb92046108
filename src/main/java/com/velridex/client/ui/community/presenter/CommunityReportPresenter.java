/*
 * Sends a report about a dynamic and tells the view whether it went through. reportDynamic passes
 * the caller's DynamicReportBody unchanged to a CommunityService built on ApiClient's DEFAULT
 * Retrofit, adds RxSchedulers.ioMain(), and registers the subscription through addDisposable.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.netBody.DynamicReportBody;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.CommunityReportContract;

import io.reactivex.functions.Consumer;

public class CommunityReportPresenter extends BasePresenter<CommunityReportContract.View> implements CommunityReportContract.Presenter {

    public CommunityReportPresenter(CommunityReportContract.View view) {
        super(view);
    }

    @Override
    public void reportDynamic(DynamicReportBody body) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class).reportDynamic(body)
                .compose(RxSchedulers.<BaseData>ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) throws Exception {
                        // Only an exact "success" message counts. Success carries no data to the
                        // view. A different message, or Throwable.getMessage(), either of which
                        // may be null, goes to showReportError.
                        if ("success".equals(baseData.getMsg())) {
                            view.showReportSuccess();
                        } else {
                            view.showReportError(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showReportError(throwable.getMessage());
                    }
                }));
    }
}
