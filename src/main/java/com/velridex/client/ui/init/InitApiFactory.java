/*
 * Builds the RxJava observables for the launch screen's app config, festival ad and version check
 * requests. Each method creates the InitService from the Retrofit instance for the main base URL
 * and applies RxSchedulers.ioMain() before returning, so callers only subscribe. The version check
 * sends this build's version code, read from the package info.
 */
package com.velridex.client.ui.init;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.CheckVersionData;

import io.reactivex.Observable;

public class InitApiFactory {
    /**
     * create(InitService.class) runs again on each call; nothing is kept in this class.
     */
    public static Observable<AppConfig> getAppConfig() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.MAIN_URL)
                .create(InitService.class)
                .getAppConfig().compose(RxSchedulers.ioMain());
    }
    public static Observable<FestivalAdBean> getFestivalAd() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.MAIN_URL)
                .create(InitService.class)
                .getFestivalAd().compose(RxSchedulers.ioMain());
    }
    /**
     * The server receives the local version code, which is 0 when it cannot be read.
     */
    public static Observable<CheckVersionData> getCheckVersion() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.MAIN_URL)
                .create(InitService.class)
                .checkVersion(versionCode()).compose(RxSchedulers.ioMain());
    }

    /** This build's version code, from the package info (0 if it cannot be read). */
    private static long versionCode() {
        Context context = BaseApplication.getContext();
        try {
            // PackageInfoCompat returns the long version code on newer platforms and the int
            // versionCode on older ones.
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

}
