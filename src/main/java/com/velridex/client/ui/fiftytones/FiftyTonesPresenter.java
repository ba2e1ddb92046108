/*
 * Loads the app config and the user's study plan and hands the results to the view. Each
 * subscription is passed to addDisposable, so the base presenter owns it. A response counts as
 * successful only when its msg equals "success"; any other msg is shown to the user, and a thrown
 * error shows its message instead.
 */
package com.velridex.client.ui.fiftytones;

import android.util.Log;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.fifty.UserStudyPlanBean;
import com.velridex.client.ui.init.InitApiFactory;

import io.reactivex.functions.Consumer;

public class FiftyTonesPresenter extends BasePresenter<FiftyTonesConstract.View> implements FiftyTonesConstract.Presenter {
    public String tag = "FiftyTonesPresenter";

    public FiftyTonesPresenter(FiftyTonesConstract.View view) {
        super(view);
    }

    /**
     * A "success" config goes to showAppConfig; a config with any other msg, or a failed call,
     * shows that text through showMessage.
     */
    public void loadConfig() {
        addDisposable(InitApiFactory.getAppConfig()
                .subscribe(new Consumer<AppConfig>() {
                    @Override
                    public void accept(AppConfig appConfig) {
                        if ("success".equals(appConfig.getMsg())) {
                            view.showAppConfig(appConfig);
                        } else {
                            view.showMessage(appConfig.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showMessage(throwable.getMessage());
                    }
                }));
    }

    /**
     * Builds a FiftyService on the DEFAULT base URL's Retrofit instance on each call, then fetches
     * the plan.
     */
    public void loadStudyPlan() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(FiftyService.class)
                .getUserStudyPlan()
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<UserStudyPlanBean>() {
                    @Override
                    public void accept(UserStudyPlanBean userStudyPlanBean) {
                        // Logs the whole response as JSON before any check, so failed responses
                        // are logged too.
                        LogUtil.printJson(tag, GsonUtil.toJson(userStudyPlanBean), "");
                        if ("success".equals(userStudyPlanBean.getMsg())) {
                            // A success with null data shows nothing: neither a plan nor an error
                            // reaches the view.
                            if (userStudyPlanBean.getData() != null) {
                                view.showStudyPlan(userStudyPlanBean);
                            }
                        } else {
                            view.showError(userStudyPlanBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network failures reach the view through showError, the same path as a
                        // non-success msg from the server.
                        Log.i(tag, "accept: " + throwable.getMessage());
                        view.showError(throwable.getMessage());
                    }
                }));
    }
}
