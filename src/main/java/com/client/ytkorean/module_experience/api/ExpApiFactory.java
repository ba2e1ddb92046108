/*
 * Builds the experience request: a Retrofit ExpService created on the base URL, whose
 * fetchExperience stream is passed through RxSchedulers.ioMain() before any subscriber sees it.
 */
package com.client.ytkorean.module_experience.api;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

import io.reactivex.Observable;

public class ExpApiFactory {

    public static Observable<BaseDataT> fetchExperience() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ExpService.class).fetchExperience()
                .compose(RxSchedulers.ioMain());
    }

}
