/*
 * Issues the network requests behind one game screen and turns each reply into a success or
 * failure call on the view the presenter was built with. Each request method either builds a
 * FiftyService from ApiClient or calls FiftyApiFactory, then subscribes and registers the
 * subscription through addDisposable. Most replies are read the same way: a message equal to
 * "success" passes the data on, and anything else goes to the matching fail call, including a null
 * message or a thrown error. Besides the tag field the methods keep no state of their own, and the
 * token request writes to shared preferences instead of calling the view.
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
import com.velridex.client.module.fifty.FiftyGameTestBean;
import com.velridex.client.module.fifty.FinishCorpsPkBean;
import com.velridex.client.module.fifty.UserIsPrizeBean;
import com.velridex.client.module.netBody.BaiDuAiImageBody;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;
import com.velridex.client.ui.fiftytones.FiftyService;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyBreakThroughContract;

import io.reactivex.functions.Consumer;

public class FiftyBreakThroughPresenter extends BasePresenter<FiftyBreakThroughContract.View> implements FiftyBreakThroughContract.Presenter {

    /**
     * Log tag used by requestRecognizeImage; it is public and not final, so other code can read or
     * reassign it.
     */
    public String tag=FiftyBreakThroughPresenter.class.getSimpleName();
    public FiftyBreakThroughPresenter(FiftyBreakThroughContract.View view) {
        super(view);
    }

    @Override
    public void requestFinishCorpsPk(String type) {
        // A null or empty type ends the call before any request is made, and the view gets no
        // callback, so it is never told that nothing happened.
        if(TextUtils.isEmpty(type)) return;
        // A fresh FiftyService is created from the base URL's Retrofit instance on every call;
        // nothing is cached between requests.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .finishCorpsPk(type)
                .compose(RxSchedulers.<FinishCorpsPkBean>ioMain())
                .subscribe(new Consumer<FinishCorpsPkBean>() {
                    @Override
                    public void accept(FinishCorpsPkBean data) {
                        // Putting the literal first keeps a null message from throwing; a null
                        // message takes the fail branch and the view receives null as the reason.
                        if ("success".equals(data.getMsg())) {
                            // In RxJava an exception thrown by this success consumer is routed to
                            // the error consumer below, so a throwing onFinishCorpsPkSuccess would
                            // be followed by onFinishCorpsPkFail.
                            view.onFinishCorpsPkSuccess(data.getData());
                        } else {
                            view.onFinishCorpsPkFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // getMessage may be null for exceptions built without a message, so the
                        // fail callback must accept a null reason.
                        view.onFinishCorpsPkFail(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void requestSubmitBreakThrough(String type) {
        if(TextUtils.isEmpty(type)) return;
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .submitBreakThrough(type)
                .compose(RxSchedulers.<BaseData>ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) {
                        if ("success".equals(data.getMsg())) {
                            // Only the outcome matters here: BaseData's payload is not read and
                            // the success callback takes no argument.
                            view.onSubmitBreakThroughSuccess();
                        } else {
                            view.onSubmitBreakThroughFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.onSubmitBreakThroughFail(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void requestGameTest(String type) {
        if(TextUtils.isEmpty(type)) return;
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .getGameTest(type)
                .compose(RxSchedulers.<FiftyGameTestBean>ioMain())
                .subscribe(new Consumer<FiftyGameTestBean>() {
                    @Override
                    public void accept(FiftyGameTestBean data) {
                        if ("success".equals(data.getMsg())) {
                            view.onGameTestSuccess(data.getData());
                        } else {
                            view.onGameTestFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.onGameTestFail(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void requestBaiDuAiToken() {
        // Subscribed directly, without the ioMain transformer the Retrofit requests apply, so
        // scheduling is whatever FiftyApiFactory sets up.
        addDisposable(FiftyApiFactory.getBaiDuAiToken().subscribe(new Consumer<BaiDuAiToken>() {
            @Override
            public void accept(BaiDuAiToken data) {
                // The token is stored under the BAIDU_AI_TOKEN key with putNotClear and the view
                // is not called, so other code learns of it only by reading that key; a failed
                // request leaves the stored value untouched.
                SharedPreferenceUtil.getInstance().putNotClear("BAIDU_AI_TOKEN",data.getAccess_token());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed token request is ignored
            }
        }));
    }

    @Override
    public void requestDefaultGameTest() {
        // Reports through the same onGameTestSuccess and onGameTestFail callbacks as
        // requestGameTest, so the view cannot tell which of the two requests answered; unlike that
        // method it needs no type and never returns early.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .getDefaultGameTest()
                .compose(RxSchedulers.<FiftyGameTestBean>ioMain())
                .subscribe(new Consumer<FiftyGameTestBean>() {
                    @Override
                    public void accept(FiftyGameTestBean data) {
                        if ("success".equals(data.getMsg())) {
                            view.onGameTestSuccess(data.getData());
                        } else {
                            view.onGameTestFail(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.onGameTestFail(throwable.getMessage());
                    }
                }));
    }


    @Override
    public void requestUserIsPrize() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                .getUserIsPrize()
                .compose(RxSchedulers.<UserIsPrizeBean>ioMain())
                .subscribe(new Consumer<UserIsPrizeBean>() {
                    @Override
                    public void accept(UserIsPrizeBean data) {
                        if ("success".equals(data.getMsg())) {
                            // On success the whole bean goes to the view rather than just its
                            // data; a failed message and an error both send null, so onUserIsPrize
                            // must treat null as no answer.
                            view.onUserIsPrize(data);
                        } else {
                            view.onUserIsPrize(null);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.onUserIsPrize(null);
                    }
                }));
    }

    @Override
    public void requestRecognizeImage(BaiDuAiImageBody data) {
        addDisposable(FiftyApiFactory.recognizeImage(data).subscribe(new Consumer<BaiDuAiResult>() {
            @Override
            public void accept(BaiDuAiResult baiDuAiResult) {
                // Logs the whole result through toString before passing on only getResults.
                Log.i(tag, "accept: "+baiDuAiResult.toString());
                // There is no message check here: any reply that arrives counts as recognized, and
                // getResults may itself return null.
                view.onImageRecognized(baiDuAiResult.getResults());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // An error is also reported as null, so the view cannot tell a failed call from a
                // reply whose results are null.
                view.onImageRecognized(null);
            }
        }));
    }
}
