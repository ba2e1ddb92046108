/*
 * Loads a practice set for the main game screen, picking one of three service endpoints by type
 * and subType, and passes the result or an error message to the view. Every branch follows the
 * same steps: the id must be non-empty, the reply must carry the "success" message, and the
 * isinfrnt flag is handed back unchanged to showPractice so the view can tell its calls apart.
 * Each subscription is registered with addDisposable.
 */
package com.velridex.client.ui.fiftytones.fiftygame.presenter;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.ui.fiftytones.FiftyService;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameMainContract;

import io.reactivex.functions.Consumer;

public class FiftyGameMainPresenter extends BasePresenter<FiftyGameMainContract.View> implements FiftyGameMainContract.Presenter {

    public FiftyGameMainPresenter(FiftyGameMainContract.View view) {
        super(view);
    }

    @Override
    public void loadPractice(int type, String id, int subType, final boolean isinfrnt) {
        switch (type) {
            case 1:
                switch (subType) {
                    case 1:
                        // An empty or null id returns early, so a caller waiting for showPractice
                        // or showPracticeError gets neither.
                        if (TextUtils.isEmpty(id))
                            return;

                        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                                .getSubTypeOnePractice(id)
                                .compose(RxSchedulers.ioMain())
                                .subscribe(new Consumer<FiftyGamePracticeBean>() {
                                    @Override
                                    public void accept(FiftyGamePracticeBean practiceBean) throws Exception {
                                        // The test is made on the literal, so a null message goes
                                        // to showPracticeError instead of throwing.
                                        if ("success".equals(practiceBean.getMsg())) {
                                            view.showPractice(practiceBean.getData(), isinfrnt);
                                        } else {
                                            view.showPracticeError(practiceBean.getMsg());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Request or conversion failures pass the throwable's
                                        // message to the view, and that message may be null.
                                        view.showPracticeError(throwable.getMessage());
                                    }
                                }));
                        break;
                    case 2:
                        if (TextUtils.isEmpty(id))
                            return;
                        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                                .getSubTypeTwoPractice(id)
                                .compose(RxSchedulers.ioMain())
                                .subscribe(new Consumer<FiftyGamePracticeBean>() {
                                    @Override
                                    public void accept(FiftyGamePracticeBean practiceBean) throws Exception {
                                        if ("success".equals(practiceBean.getMsg())) {
                                            view.showPractice(practiceBean.getData(), isinfrnt);
                                        } else {
                                            view.showPracticeError(practiceBean.getMsg());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        view.showPracticeError(throwable.getMessage());
                                    }
                                }));
                        break;
                }

                // Without this break, type 1 would fall through into case 2 and also send a
                // getTypeTwoPractice request with the same id.
                break;
            case 2:
                // subType plays no part in this branch; only id decides the request.
                if (TextUtils.isEmpty(id))
                    return;
                addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(FiftyService.class)
                        .getTypeTwoPractice(id)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(new Consumer<FiftyGamePracticeBean>() {
                            @Override
                            public void accept(FiftyGamePracticeBean practiceBean) throws Exception {
                                if ("success".equals(practiceBean.getMsg())) {
                                    view.showPractice(practiceBean.getData(), isinfrnt);
                                } else {
                                    view.showPracticeError(practiceBean.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                view.showPracticeError(throwable.getMessage());
                            }
                        }));
                break;
        }
    }

}
