package com.velridex.client.module;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The version check: whether a newer build exists (needUpate 1) and, if so, that build.
 */
public class CheckVersionData extends BaseDataT<CheckVersionData.DataBean> {

    public static class DataBean {
        public int needUpate;
        public AppVersionBean appVersion;

        public int getNeedUpate() {
            return needUpate;
        }

        public AppVersionBean getAppVersion() {
            return appVersion;
        }
    }

    /** The newest build: its version name, download url, notes and whether it must be taken (forcibly 1 or 2). */
    public static class AppVersionBean {
        public String appVersion;
        public String url;
        public String decription;
        public int forcibly;

        public String getAppVersion() {
            return appVersion;
        }

        public String getUrl() {
            return url;
        }

        public String getDecription() {
            return decription;
        }

        public int getForcibly() {
            return forcibly;
        }
    }
}
