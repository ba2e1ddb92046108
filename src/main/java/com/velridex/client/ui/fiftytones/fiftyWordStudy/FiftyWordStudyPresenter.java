/*
 * Loads a word detail and records a study of a word through FiftyService. Each request is built on
 * a Retrofit client for BASE_URL, run through the ioMain scheduler transformer and registered with
 * addDisposable. Results reach the view only through showWordDetail and showError from
 * FiftyWordStudyConstract.View. The two methods are independent and can be called in any order.
 */
package com.velridex.client.ui.fiftytones.fiftyWordStudy;

import android.util.Log;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.fifty.FiftyWordDetailBean;
import com.velridex.client.ui.fiftytones.FiftyService;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import unnamed.StringHelper;

public class FiftyWordStudyPresenter extends BasePresenter<FiftyWordStudyConstract.View> implements FiftyWordStudyConstract.Presenter {


    /**
     * Log tag used by the error consumers of both requests.
     */
    public String TAG = "FiftyWordStudyPresenter";

    public FiftyWordStudyPresenter(FiftyWordStudyConstract.View view) {
        super(view);
    }

    /**
     * Builds a fresh Retrofit service on each call and subscribes to getWordDetail(wordId); the
     * success and error consumers below decide which view method runs.
     */
    public void loadWordDetail(int wordId) {
        Observable<FiftyWordDetailBean> fiftyWordDetailBeanObservable =
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class).getWordDetail(wordId);
        addDisposable(fiftyWordDetailBeanObservable.compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<FiftyWordDetailBean>() {
                    @Override
                    public void accept(FiftyWordDetailBean fiftyWordDetailBean) throws Exception {
                        // Only a msg of exactly "success" counts, and equals is called on the
                        // literal, so a null msg goes to showError(null) instead of throwing. A
                        // success with null or empty data calls neither view method, so the view
                        // keeps its previous state.
                        if ("success".equals(fiftyWordDetailBean.getMsg())) {
                            if (fiftyWordDetailBean.getData() != null && fiftyWordDetailBean.getData().size() > 0) {
                                view.showWordDetail(fiftyWordDetailBean);
                            }
                        } else {
                            view.showError(fiftyWordDetailBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i(TAG, StringHelper.newBuilder("accept: ").append(throwable.toString()).toString());
                        // getMessage may be null, so showError can receive null; the full
                        // throwable text goes only to the log.
                        view.showError(throwable.getMessage());
                    }
                }));

    }

    /**
     * Sends the study record. A successful response is cast to ResponseBody and otherwise ignored,
     * while a failure is reported through showError in the same way as a failed load.
     */
    public void submitWordRecord(int wordId) {

        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .recordWordStudy(wordId)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        onSuccess();
                    }

                    public void onSuccess() {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.i(TAG, StringHelper.newBuilder("accept: ").append(throwable.toString()).toString());
                        view.showError(throwable.getMessage());
                    }
                }));
    }
}
