/*
 * Runs the settings screen's network requests (sex, hobby, version check, avatar upload and APK
 * download) and reports each outcome to the view passed to the constructor. Every request is
 * subscribed at once and its Disposable handed to addDisposable. Only the download is stored under
 * a tag, so a later call can cancel it. For the four account requests, a response counts as
 * success only when its msg equals "success". Any other msg, including null, goes to the error
 * callback with that msg. Stream errors pass throwable.getMessage(), which may be null.
 */
package com.velridex.client.ui.my;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.CheckVersionData;
import com.velridex.client.module.user.UserInfo;
import com.velridex.client.ui.init.InitApiFactory;
import com.velridex.client.ui.init.InitService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

public class SysSettingPresenter extends BasePresenter<SysSettingConstract.View> implements SysSettingConstract.Presenter{

    public SysSettingPresenter(SysSettingConstract.View view) {
        super(view);
    }

    /**
     * sex is passed back to showSexUpdated along with the response, so the view knows which value
     * was applied.
     */
    public void updateSex(final int sex) {
        addDisposable(MeApiFactory.getUserInfo(sex).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) {
                if ("success".equals(userInfo.getMsg())) {
                    view.showSexUpdated(userInfo, sex);
                } else {
                    view.showSexError(userInfo.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showSexError(throwable.getMessage());
            }
        }));
    }

    public void updateHobby(final int hobby) {
        // The service is created on each call from the API base URL. The hobby value sent is
        // echoed to showHobbyUpdated rather than read back from the response.
        MeService meService = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.API).create(MeService.class);
        addDisposable(meService.updateUserConfig(hobby)
                .compose(RxSchedulers.<UserInfo>ioMain())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) {
                        if ("success".equals(userInfo.getMsg())) {
                            view.showHobbyUpdated(hobby);
                        } else {
                            view.showHobbyError(userInfo.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showHobbyError(throwable.getMessage());
                    }
                }));
    }

    /**
     * A response whose msg is "success" is passed whole to showCheckVersion, and deciding whether
     * an update exists is left to the view.
     */
    public void checkVersion() {
        addDisposable(InitApiFactory.getCheckVersion().subscribe(new Consumer<CheckVersionData>() {
            @Override
            public void accept(CheckVersionData checkVersionData) {
                if ("success".equals(checkVersionData.getMsg())) {
                    view.showCheckVersion(checkVersionData);
                } else {
                    view.showVersionError(checkVersionData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showVersionError(throwable.getMessage());
            }
        }));
    }

    /**
     * On success the returned UserInfo, not the file, is handed to showUserInfo, so the view
     * refreshes from the server's data.
     */
    public void uploadIcon(File file) {
        addDisposable(MeApiFactory.uploadAvatarFile(file).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) {
                if ("success".equals(userInfo.getMsg())) {
                    view.showUserInfo(userInfo);
                } else {
                    view.showUploadError(userInfo.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showUploadError(throwable.getMessage());
            }
        }));
    }

    /**
     * A second call while a download is running replaces it: the earlier one is cancelled under
     * the tag before the new one is registered under that same tag.
     */
    public void downloadApk(String url) {
        // clear any earlier request kept under the same tag
        cancelRequests(new String[]{"downloadApk"});
        Disposable disposable = ApiClient.getRetrofit("https://res.download.example/")
                .create(InitService.class)
                .downloadFile(url)
                // the streamed body is read and written to the file off the main thread
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody downloadAPkInfo) {
                        // No observeOn is applied, so this callback and showDownloadError run on
                        // the io thread. The view must switch to the main thread before touching
                        // widgets.
                        view.showDownloadedApk(downloadAPkInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showDownloadError(throwable.getMessage());
                    }
                });
        // Registered under the same tag that cancelRequests uses at the start, which is what lets
        // the next call find and cancel it.
        addDisposable("downloadApk", disposable);
    }
}
