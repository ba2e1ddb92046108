/*
 * Runs the main screen's background requests and hands their results to the view. Each method
 * builds a MainService from the base URL, composes the call with RxSchedulers.ioMain and registers
 * the subscription with addDisposable from BasePresenter. loadConfig alone checks reachability
 * first and then reports either onWxConfigLoaded or onWxConfigFailed. The other calls either act
 * only on a "success" message or ignore the reply. The presenter keeps no state of its own beyond
 * the view passed to BasePresenter.
 */
package com.velridex.client.ui.main;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.netBody.ActionTypeBody;
import com.velridex.client.module.netBody.WebAppActivateBody;

import unnamed.BaseDataIgnoreConsumer;
import unnamed.ErrorDiscardConsumer;
import unnamed.ErrorDropConsumer;
import unnamed.ErrorNoOpConsumer;
import unnamed.ThrowableVoidConsumer;

public class MainPresenter extends BasePresenter<MainConstract.View> implements MainConstract.Presenter {

    public MainPresenter(MainConstract.View view) {
        super(view);
    }

    public void loadWindow() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .getWindow()
                .compose(RxSchedulers.ioMain())
                .subscribe(getWindowBean -> {
                            // The literal comes first so a null msg compares false instead of
                            // throwing. Any reply other than "success" shows no ad and leaves the
                            // view uncalled.
                            if ("success".equals(getWindowBean.getMsg())) {
                                ((MainConstract.View) view).showHomeAd(getWindowBean);
                            }
                        }, ErrorDiscardConsumer.INSTANCE
                ));
    }

    public void loadConfig() {
        // The request is built only inside this listener, so nothing is sent until pingUrl reports
        // back.
        NetWorkUtil.PingListener pingListener = new NetWorkUtil.PingListener() {
            @Override
            public void onPingResult(boolean isReachable) {
                if (isReachable) {
                    addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                            .create(MainService.class)
                            .getConfig()
                            .compose(RxSchedulers.ioMain())
                            .subscribe(wxConfigBean -> {
                                        // A reply whose msg is not "success", null included, is
                                        // treated like a thrown error, so each reply or error
                                        // reaches the view as exactly one of the two callbacks.
                                        if ("success".equals(wxConfigBean.getMsg())) {
                                            ((MainConstract.View) view).onWxConfigLoaded(wxConfigBean);
                                        } else {
                                            ((MainConstract.View) view).onWxConfigFailed();
                                        }
                                    }, throwable -> ((MainConstract.View) view).onWxConfigFailed()
                            ));
                } else {
                    // An unreachable network skips the request but still fires onWxConfigFailed,
                    // so the view handles it the same way as a server failure.
                    view.onWxConfigFailed();
                }
            }
        };
        // Checks reachability on the network thread and reports to the listener
        NetWorkUtil.pingUrl(pingListener);
    }

    public void activateWebApp(WebAppActivateBody body) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .activateWebApp(body)
                .compose(RxSchedulers.ioMain())
                .subscribe(baseData -> {
                            // Only a "success" reply reaches markUuidSaved; any other msg, or an
                            // error, leaves the view uncalled.
                            if ("success".equals(baseData.getMsg())) {
                                ((MainConstract.View) view).markUuidSaved(baseData);
                            }
                        }, ErrorNoOpConsumer.INSTANCE
                ));
    }

    /**
     * The empty consumer discards the reply, so the caller learns nothing about whether the save
     * worked.
     */
    public void saveActivationReflux(ActionTypeBody body) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .saveActivationReflux(body)
                .compose(RxSchedulers.ioMain())
                .subscribe(baseData -> {
                        }, ErrorDropConsumer.INSTANCE
                ));
    }

    /**
     * The event's operation and extendString become the two query parameters of the request; both
     * the reply and any error go to shared singleton consumers.
     */
    public void saveUserOperation(SaveUserOperationEvent event) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MainService.class)
                .saveUserOperation(event.getOperation(), event.getExtendString())
                .compose(RxSchedulers.ioMain())
                .subscribe(BaseDataIgnoreConsumer.INSTANCE, ThrowableVoidConsumer.INSTANCE));
    }
}
