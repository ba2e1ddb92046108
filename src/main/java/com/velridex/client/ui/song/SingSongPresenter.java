/*
 * Presenter for the song screen. Each method builds a request, subscribes to it and registers the
 * Disposable through addDisposable, then reports the outcome to view. A response counts as
 * successful only when its msg equals "success". Anything else goes to showMessage, onError or
 * onLoadFailed depending on the method, and a network error surfaces as onLoadFailed or as the
 * throwable's message.
 */
package com.velridex.client.ui.song;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

public class SingSongPresenter extends BasePresenter<SingSongConstract.View> implements SingSongConstract.Presenter {
    public SingSongPresenter(SingSongConstract.View iBaseView) {
        super(iBaseView);
    }

    public void loadSongs(int page, int size) {

        // page and size go straight into the request's query parameters.
        this.addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(SingSongService.class)
                .fetchAllSongs(page, size)
                .compose( RxSchedulers.ioMain())
                .subscribe(response -> {
                            if("success".equals(response.getMsg())){
                                view.onSongsLoaded(response.getData());
                            }else{
                                // An empty or null msg is not shown, but onLoadFailed is still
                                // called either way.
                                if (!TextUtils.isEmpty(response.getMsg())) {
                                    view.showMessage(response.getMsg());
                                }
                                view.onLoadFailed();
                            }
                        },
                        throwable -> view.onLoadFailed()));

    }

    public void addSectionRecord(long sectionId) {
        this.addDisposable(SingSongFactory.addSectionRecord(sectionId).subscribe(response -> {
                    if ("success".equals(response.getMsg())) {
                        view.onSuccess(response.getMsg());

                    } else {
                        view.onError(response.getMsg());
                    }
                },
                throwable -> view.showMessage(throwable.getMessage())));
    }

    public void saveUserPath(int pathId) {
        this.addDisposable(SingSongFactory.saveUserPath(pathId).subscribe(response -> {
                    // Success is silent here; only a non-success msg is shown to the user.
                    if (!"success".equals(response.getMsg())) {
                        view.showMessage(response.getMsg());
                    }
                },
                throwable -> view.showMessage(throwable.getMessage())));
    }
}
