/*
 * Loads supervised-class data for a study plan and routes it to the view. The request goes through
 * the service built from the shared base URL and runs through RxSchedulers.ioMain, and
 * addDisposable tracks the subscription. Only a msg of "success" reaches showSuperviseClass. Any
 * other msg, and any stream error message, goes to showError.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.module_experience.api.ExpService;

public class SupervisePresenter extends BasePresenter<SuperviseConstract.View> implements SuperviseConstract.Presenter {
    public SupervisePresenter(SuperviseConstract.View mView) {
        super(mView);
    }


    /**
     * The studyPlan value is passed unchanged to getSuperviseClass.
     */
    public  void  loadSuperviseClass(int studyPlan){
        addDisposable(
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                        .create(ExpService.class)
                        .getSuperviseClass(studyPlan)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(data -> {
                                    if ("success".equals(data.getMsg())) {
                                        view.showSuperviseClass(data);
                                    } else {
                                        view.showError(data.getMsg());
                                    }
                                },
                                e -> view.showError(e.getMessage())));
    }
}
