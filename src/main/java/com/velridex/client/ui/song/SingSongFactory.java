/*
 * Static helpers that each create SingSongService from the Retrofit client for the base URL, call
 * one endpoint and apply RxSchedulers.ioMain. SingSongPresenter subscribes to the Observables they
 * return.
 */
package com.velridex.client.ui.song;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.Observable;

public class SingSongFactory {
    public static Observable<BaseData> addSectionRecord(long sectionId) {

        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(SingSongService.class).addSectionRecord(sectionId)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> saveUserPath(int pathId) {

        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(SingSongService.class).saveUserPath(pathId)
                .compose(RxSchedulers.ioMain());
    }
}
