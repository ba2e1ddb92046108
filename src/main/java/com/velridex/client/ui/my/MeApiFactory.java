/*
 * Wraps single MeService calls in static helpers. Each one builds the service from the base URL,
 * composes it with RxSchedulers.ioMain and returns the Observable, so the request is only sent
 * once the caller subscribes.
 */
package com.velridex.client.ui.my;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.user.UserInfo;
import com.velridex.client.module.user.UserMessageCountBean;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MeApiFactory {

    /**
     * Sends sex through MeService.updateSex and emits the UserInfo that call returns.
     */
    public static Observable<UserInfo> getUserInfo(int sex){
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .updateSex(sex)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserMessageCountBean> getUserMessageCount(int type) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .getPushCount(type)
                .compose(RxSchedulers.ioMain());
    }


    /**
     * The file becomes one form part named "file" that carries the file's own name. Only the
     * builder's parts list is kept, because uploadAvatar takes a list of parts rather than a whole
     * body.
     */
    public static Observable<UserInfo> uploadAvatarFile(File file) {
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        List<MultipartBody.Part> parts = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), imageBody).build().parts();
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(MeService.class)
                .uploadAvatar(parts)
                .compose(RxSchedulers.ioMain());
    }
}
