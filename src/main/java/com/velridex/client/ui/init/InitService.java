package com.velridex.client.ui.init;

import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.velridex.client.module.CheckVersionData;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Start-up calls: the app config, the festival ad, the version check (given this build's version
 * code), and the download of a new APK (streamed, from an absolute url).
 */
public interface InitService {

    @GET("api/appIndex/appCfg")
    Observable<AppConfig> getAppConfig();

    @GET("api/prize/prizeCfg")
    Observable<FestivalAdBean> getFestivalAd();

    @GET("api/appVersion/checkVersion?platform=android")
    Observable<CheckVersionData> checkVersion(@Query("versionCode") long versionCode);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
