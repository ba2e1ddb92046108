/*
 * Sends the practice screen's network requests and passes each reply to the view held by
 * BasePresenter. The requests are an image recognition call, a token fetch stored through
 * SharedPreferenceUtil, loading a finished test (one item or a list, chosen by type), submitting a
 * test, and saving review results. Each request is subscribed with a success consumer and an error
 * consumer, and the subscription goes to addDisposable. A reply counts as a success only when
 * getMsg() equals "success"; otherwise that message, or the throwable's message, goes to the
 * matching error callback. The nested consumer classes repeat the submit handling and reach the
 * view through a public presenter field.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.BaiDuAiToken;
import com.velridex.client.module.fifty.FinishVocabularyTestBean;
import com.velridex.client.module.fifty.FinishVocabularyTestListBean;
import com.velridex.client.module.netBody.BaiDuAiImageBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;
import com.velridex.client.ui.fiftytones.FiftyService;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameMainPracticeContract;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FiftyGameMainPracticePresenter extends BasePresenter<FiftyGameMainPracticeContract.View> implements FiftyGameMainPracticeContract.Presenter {
    /**
     * Log tag built from the simple class name; only the recognition success path writes to it.
     */
    public String tag = FiftyGameMainPracticePresenter.class.getSimpleName();

    public FiftyGameMainPracticePresenter(FiftyGameMainPracticeContract.View view) {
        super(view);
    }

    @Override
    public void recognizeImage(BaiDuAiImageBody body) {
        // FiftyApiFactory.getBaiDuAiResult builds the request, and its subscription is registered
        // here; body is passed on without any empty or null check.
        addDisposable(FiftyApiFactory.getBaiDuAiResult(body).subscribe(new Consumer<BaiDuAiResult>() {
            @Override
            public void accept(BaiDuAiResult baiDuAiResult) throws Exception {
                // Logs the whole reply, then forwards only its getResults() value.
                Log.i(tag, "accept: " + baiDuAiResult.toString());
                view.showRecognizeResult(baiDuAiResult.getResults());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure reaches the view as showRecognizeResult(null), so the view must read
                // null as "no result", since there is no separate error callback.
                view.showRecognizeResult(null);
            }
        }));
    }

    @Override
    public void fetchAiToken() {
        // On success the access token is written with putNotClear, so other code can read it later
        // from SharedPreferenceUtil; the view gets no callback on either path.
        addDisposable(FiftyApiFactory.getBaiDuAiToken().subscribe(new Consumer<BaiDuAiToken>() {
            @Override
            public void accept(BaiDuAiToken baiDuAiToken) throws Exception {
                SharedPreferenceUtil.getInstance().putNotClear("BAIDU_AI_TOKEN", baiDuAiToken.getAccess_token());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure this only calls notifyEmpty, whose body is empty, so nothing is
                // written and the view hears nothing.
                notifyEmpty();
            }
            void notifyEmpty() {
            }
        }));
    }

    @Override
    public void loadTestResult(String userTestId, int type) {
        // type picks the endpoint: 1 loads one finished test, 2 loads a list of them, and any
        // other value makes no request and sends no callback.
        switch (type) {
            case 1:
                // An empty or null userTestId returns before any request, so the view receives
                // neither showTestResult nor showTestResultError.
                if (TextUtils.isEmpty(userTestId))
                    return;
                addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                        .getFinishVocabularyTest(userTestId)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(new Consumer<FinishVocabularyTestBean>() {
                            @Override
                            public void accept(FinishVocabularyTestBean testBean) throws Exception {
                                if ("success".equals(testBean.getMsg())) {
                                    // The single bean is wrapped in a raw list so both types feed
                                    // the same showTestResult method; a success with null
                                    // getData() arrives as an empty list of zero items.
                                    List data = new ArrayList<>();
                                    if (testBean.getData() != null) data.add(testBean.getData());
                                    view.showTestResult(data);
                                } else {
                                    // The comparison is made on the literal, so a null message
                                    // does not throw; it lands here, and null is passed to the
                                    // view.
                                    view.showTestResultError(testBean.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.showTestResultError(throwable.getMessage());
                            }
                        }));
                break;
            case 2:
                if (TextUtils.isEmpty(userTestId))
                    return;
                // Same flow as type 1, except the reply's getData() is handed to the view as is,
                // even when it is null.
                addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                        .getFinishVocabularyTestList(userTestId)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(new Consumer<FinishVocabularyTestListBean>() {
                            @Override
                            public void accept(FinishVocabularyTestListBean testBean) throws Exception {
                                if ("success".equals(testBean.getMsg())) {
                                    view.showTestResult(testBean.getData());
                                } else {
                                    view.showTestResultError(testBean.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.showTestResultError(throwable.getMessage());
                            }
                        }));
                break;
        }
    }

    @Override
    public void submitTest(String userTestId) {
        // An empty id returns quietly, so neither onSubmitTestSuccess nor onSubmitTestError fires.
        if (TextUtils.isEmpty(userTestId)) return;
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .submitTest(userTestId)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) throws Exception {
                        // Success depends on the message text alone; for example, a reply with
                        // message "ok" is reported through onSubmitTestError("ok").
                        if ("success".equals(baseData.getMsg())) {
                            view.onSubmitTestSuccess();
                        } else {
                            view.onSubmitTestError(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onSubmitTestError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void saveReviewResults(List<SaveReviewResultsBody> body) {
        // Unlike the id-based methods, the body list goes straight to the service with no empty or
        // null check.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .saveReviewResults(body)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) throws Exception {
                        if ("success".equals(baseData.getMsg())) {
                            view.onSaveReviewResultsSuccess();
                        } else {
                            view.onSaveReviewResultsError(baseData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onSaveReviewResultsError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Applies the same success/error split as the inline submit consumer; presenter must be
     * assigned before accept runs, because the view is read through presenter.view.
     */
    static class SubmitTestResultConsumer implements Consumer<BaseData> {
        public FiftyGameMainPracticePresenter presenter;

        @Override
        public void accept(BaseData baseData) throws Exception {
            if ("success".equals(baseData.getMsg())) {
                this.presenter.view.onSubmitTestSuccess();
            } else {
                this.presenter.view.onSubmitTestError(baseData.getMsg());
            }
        }
    }

    /**
     * Reports a failed submit with the throwable's message, which may be null.
     */
    static class SubmitTestErrorConsumer implements Consumer<Throwable> {
        public FiftyGameMainPracticePresenter presenter;

        @Override
        public void accept(Throwable throwable) throws Exception {
            this.presenter.view.onSubmitTestError(throwable.getMessage());
        }
    }
}
