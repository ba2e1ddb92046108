/*
 * Runs the page's two server requests, loading the page data and claiming the reward, and passes
 * each outcome back to the view. Each call creates a UserWelfareService from the base URL, applies
 * the shared ioMain scheduler transformer and registers the subscription through addDisposable.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.user_welfare.api.UserWelfareService;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

public class ReceiveDataPresenter extends BasePresenter<ReceiveDataConstract.View> implements ReceiveDataConstract.Presenter {
    public ReceiveDataPresenter(ReceiveDataConstract.View view) {
        super(view);
    }

    public void loadReceiveData() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(UserWelfareService.class).getReceiveData()
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    // Only an exact "success" message counts; any other message, including null,
                    // goes to showError with that message.
                    if ("success".equals(bean.getMsg())) {
                        view.showReceiveData(bean);
                    } else {
                        view.showError(bean.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }

    /**
     * 领取按钮
     */
    public void claimReward() {
        // Unlike loadReceiveData, a success here reports the BaseData result to showBaseData.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(UserWelfareService.class).receiveWelfare()
                .compose(RxSchedulers.ioMain())
                .subscribe(baseData -> {
                    if ("success".equals(baseData.getMsg())) {
                        view.showBaseData(baseData);
                    } else {
                        view.showError(baseData.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }
}
