package com.client.ytkorean.library_base.utils;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.AppConfig;

import java.util.Map;

/**
 * Holds the app configuration from the server ({@code AppConfig}) in memory and as JSON in the
 * preferences, so the last one received is available after a restart.
 */
public class AppConfigUtils {
    private static final String KEY_APP_CONFIG = "APP_CONFIG";

    /**
     * The configuration in use; null until one is saved or read back.
     */
    public static AppConfig appConfig;

    public static void saveAppConfig(AppConfig config) {
        appConfig = config;
        SharedPreferenceUtil.getInstance().putNotClear(KEY_APP_CONFIG, GsonUtil.toJson(config));
    }

    /**
     * The data part of the configuration, read back from the preferences when none is in memory.
     * Never null: without any configuration an empty DataBean is returned, whose sections are all
     * null.
     */
    public static AppConfig.DataBean getAppConfigData() {
        if (appConfig == null) {
            String json = (String) SharedPreferenceUtil.getInstance().getNotClear(KEY_APP_CONFIG, "");
            if (!TextUtils.isEmpty(json)) {
                appConfig = GsonUtil.fromJson(json, AppConfig.class);
            }
        }
        if (appConfig == null || appConfig.getData() == null) {
            return new AppConfig.DataBean();
        }
        return appConfig.getData();
    }

    /**
     * The pop-up window configuration of the given type (for example "winType7"), or null when
     * there is none.
     */
    public static AppConfig.DataBean.AllWindowData getAllWindowByType(String type) {
        Map<String, AppConfig.DataBean.AllWindowData> allWindow = getAppConfigData().getAllWindow();
        return allWindow == null ? null : allWindow.get(type);
    }
}
