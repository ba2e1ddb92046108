/*
 * Runs the song search screen's requests and passes each reply to the view. Each method starts one
 * request, registers its subscription through addDisposable, and answers through the view. A reply
 * counts as success only when its message equals "success". Any other message goes to the view as
 * feedback, and a thrown error becomes a toast, or a load failure for loadSongs.
 */
package com.velridex.client.ui.song;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

public class SearchSongPresenter extends BasePresenter<SearchSongConstract.View> implements SearchSongConstract.Presenter {

    public SearchSongPresenter(SearchSongConstract.View view) {
        super(view);
    }

    @Override
    public void addWishSong(long id) {
        // This goes through SingSongFactory.addSectionRecord, not the Retrofit service. A
        // "success" reply reaches onSearchStarted with its message, and any other reply reaches
        // onSearchError.
        addDisposable(SingSongFactory.addSectionRecord(id)
                .subscribe(baseData -> {
                    if ("success".equals(baseData.getMsg())) {
                        view.onSearchStarted(baseData.getMsg());
                    } else {
                        view.onSearchError(baseData.getMsg());
                    }
                }, throwable -> view.showToast(throwable.getMessage())));
    }

    @Override
    public void addSong(String songName, String songExtra) {
        // A new SingSongService is built from the default base URL on every call, and the request
        // is composed through RxSchedulers.ioMain before it is subscribed.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(SingSongService.class)
                .addWishSong(songName, songExtra)
                .compose(RxSchedulers.ioMain()).subscribe(baseData -> {
                    if ("success".equals(baseData.getMsg())) {
                        view.onAddSongSuccess(baseData.getMsg());
                    } else {
                        view.showMessage(baseData.getMsg());
                    }
                }, throwable -> view.showToast(throwable.getMessage())));
    }

    @Override
    public void loadSongs(String songName) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(SingSongService.class)
                .searchSong(songName)
                .compose(RxSchedulers.ioMain())
                .subscribe(dataBean -> {
                    // On success the list from getData goes to showSongs. On failure a non-empty
                    // message is toasted first and onLoadFailed runs, and onLoadFailed is also the
                    // only reaction to a thrown error.
                    if ("success".equals(dataBean.getMsg())) {
                        view.showSongs(dataBean.getData());
                    } else {
                        if (!TextUtils.isEmpty(dataBean.getMsg())) {
                            view.showToast(dataBean.getMsg());
                        }
                        view.onLoadFailed();
                    }
                }, throwable -> view.onLoadFailed()));
    }

    /**
     * This method is not one of the contract overrides. Only a non-success reply gives the user
     * feedback, so a successful save is silent.
     */
    public void saveSongPath(int sectionId) {
        addDisposable(SingSongFactory.saveUserPath(sectionId)
                .subscribe(baseData -> {
                    if (!"success".equals(baseData.getMsg())) {
                        view.showToast(baseData.getMsg());
                    }
                }, throwable -> view.showToast(throwable.getMessage())));
    }
}
