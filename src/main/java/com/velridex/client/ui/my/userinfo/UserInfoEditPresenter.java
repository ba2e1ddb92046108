/*
 * Sends profile changes (sex, age and an avatar file) to the server and reports each outcome to
 * UserInfoEditContract.View. Each method subscribes to a request observable and registers the
 * subscription through addDisposable. Only a response msg equal to "success" counts as success.
 * Any other msg, or a thrown error's message, goes to the matching show…Error callback. For sex
 * and age, the value that was sent is passed back to the view along with the response.
 */
package com.velridex.client.ui.my.userinfo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.user.UserInfo;
import com.velridex.client.ui.my.MeApiFactory;
import com.velridex.client.ui.my.MeService;

import io.reactivex.functions.Consumer;

import java.io.File;

public class UserInfoEditPresenter extends BasePresenter<UserInfoEditContract.View> implements UserInfoEditContract.Presenter {
    public UserInfoEditPresenter(UserInfoEditContract.View view) {
        super(view);
    }

    /**
     * sex is final so that the callback can pass the sent value back, and onSexUpdated uses that
     * value rather than the response body. The request is the observable MeApiFactory.getUserInfo
     * returns for this sex value.
     */
    public void updateSex(final int sex) {
        addDisposable(MeApiFactory.getUserInfo(sex).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) {
                if ("success".equals(userInfo.getMsg())) {
                    UserInfoEditPresenter.this.view.onSexUpdated(userInfo, sex);
                } else {
                    UserInfoEditPresenter.this.view.showSexError(userInfo.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                UserInfoEditPresenter.this.view.showSexError(e.getMessage());
            }
        }));
    }

    public void updateAge(final int age) {
        // Builds MeService from the base-URL Retrofit client and applies RxSchedulers.ioMain()
        // here, unlike the two MeApiFactory calls, which are subscribed as returned.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(MeService.class).updateAge(age).compose(RxSchedulers.ioMain()).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) {
                if ("success".equals(userInfo.getMsg())) {
                    UserInfoEditPresenter.this.view.onAgeUpdated(userInfo, age);
                } else {
                    UserInfoEditPresenter.this.view.showAgeError(userInfo.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                UserInfoEditPresenter.this.view.showAgeError(e.getMessage());
            }
        }));
    }

    public void updateAvatar(File file) {
        // The whole response is passed on, because the view reads the new icon URL from its data.
        addDisposable(MeApiFactory.uploadAvatarFile(file).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) {
                if ("success".equals(userInfo.getMsg())) {
                    UserInfoEditPresenter.this.view.onAvatarUpdated(userInfo);
                } else {
                    UserInfoEditPresenter.this.view.showAvatarError(userInfo.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // e.getMessage() can be null, and a null message is passed on unchanged.
                UserInfoEditPresenter.this.view.showAvatarError(e.getMessage());
            }
        }));
    }
}
