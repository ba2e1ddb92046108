/*
 * Builds ready-to-subscribe Observables for the scene banner endpoints. Each call creates a
 * SceneService on the Retrofit instance for the base URL and applies the shared ioMain scheduler
 * transformer before returning.
 */
package com.velridex.client.ui.scene;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.course.MidBannerData;
import com.velridex.client.module.scene.SceneBannerConfigBean;

import io.reactivex.Observable;

public class SceneApiFactory {

    public static Observable<SceneBannerConfigBean> fetchBannerConfig() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(SceneService.class)
                .getBannerConfig()
                .compose(RxSchedulers.<SceneBannerConfigBean>ioMain());
    }

    /**
     * semesterId is sent as the "type" query parameter of getOnlineCourse.
     */
    public static Observable<MidBannerData> fetchMidBanner(int semesterId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(SceneService.class)
                .getOnlineCourse(semesterId)
                .compose(RxSchedulers.<MidBannerData>ioMain());
    }
}
