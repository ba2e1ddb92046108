package com.velridex.client.ui.my.testplan;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.user.TestPlanUserInfo;
import com.velridex.client.ui.my.MeService;

/**
 * Reads and saves the user's test plan; a reply without msg "success" shows its msg.
 */
public class MyTestPlanPresenter extends BasePresenter<MyTestPlanConstract.View> implements MyTestPlanConstract.Presenter {

    public MyTestPlanPresenter(MyTestPlanConstract.View view) {
        super(view);
    }

    private static MeService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class);
    }

    public void getTestPlan() {
        addDisposable(service().getUserInfo().compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg()) && data.getData() != null) {
                        view.showTestPlan(data.getData());
                    } else {
                        view.showError(data.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }

    public void saveTestPlan(TestPlanUserInfo.DataBean info) {
        addDisposable(service().saveUserInfo(info).compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        view.onTestPlanSaved();
                    } else {
                        view.showError(data.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }
}
