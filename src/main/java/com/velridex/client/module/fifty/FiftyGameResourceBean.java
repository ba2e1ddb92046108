/*
 * Gson model wrapped in BaseDataT holding a completion flag and four video URLs; for each URL a
 * getter derives a file name from the part after the last slash, returning "" for an empty or null
 * URL. Unlike its sibling beans it is not Parcelable.
 */
package com.velridex.client.module.fifty;

import android.text.TextUtils;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

public class FiftyGameResourceBean extends BaseDataT<FiftyGameResourceBean.DataBean> {

    public static class DataBean {
        /**
         * Primitive boolean, so it stays false when the key is absent from the JSON.
         */
        @SerializedName("complete")
        public boolean complete;
        @SerializedName("finalConflictVideoUrl")
        public String  finalConflictVideoUrl;
        @SerializedName("foregroundVideoUrl")
        public String  foregroundVideoUrl;
        @SerializedName("openTheGateVideoUrl")
        public String  openTheGateVideoUrl;
        @SerializedName("originVideoUrl")
        public String  originVideoUrl;

        /**
         * Returns the last slash-separated piece, e.g. "v/end/clip.mp4" gives "clip.mp4"; a
         * trailing slash as in "v/end/" gives "end" because split drops trailing empty strings,
         * and a URL of only slashes gives "".
         */
        public String getFinalConflictVideoName() {
            if (TextUtils.isEmpty(finalConflictVideoUrl)) return "";
            // split takes a regex, and "/" matches only the literal slash.
            String[] split = finalConflictVideoUrl.split("/");
            if (split.length > 0) {
                return split[split.length - 1];
            } else {
                return "";
            }
        }

        public String getFinalConflictVideoUrl() {
            return finalConflictVideoUrl;
        }

        /**
         * Same last-segment rule, applied to foregroundVideoUrl.
         */
        public String getForegroundVideoName() {
            if (TextUtils.isEmpty(foregroundVideoUrl)) return "";
            String[] split = foregroundVideoUrl.split("/");
            if (split.length > 0) {
                return split[split.length - 1];
            } else {
                return "";
            }
        }

        public String getForegroundVideoUrl() {
            return foregroundVideoUrl;
        }

        /**
         * Same last-segment rule, applied to openTheGateVideoUrl.
         */
        public String getOpenTheGateVideoName() {
            if (TextUtils.isEmpty(openTheGateVideoUrl)) return "";
            String[] split = openTheGateVideoUrl.split("/");
            if (split.length > 0) {
                return split[split.length - 1];
            } else {
                return "";
            }
        }

        public String getOpenTheGateVideoUrl() {
            return openTheGateVideoUrl;
        }

        /**
         * Same last-segment rule, applied to originVideoUrl.
         */
        public String getOriginVideoName() {
            if (TextUtils.isEmpty(originVideoUrl)) return "";
            String[] split = originVideoUrl.split("/");
            if (split.length > 0) {
                return split[split.length - 1];
            } else {
                return "";
            }
        }

        public String getOriginVideoUrl() {
            return originVideoUrl;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public void setFinalConflictVideoUrl(String finalConflictVideoUrl) {
            this.finalConflictVideoUrl = finalConflictVideoUrl;
        }

        public void setForegroundVideoUrl(String foregroundVideoUrl) {
            this.foregroundVideoUrl = foregroundVideoUrl;
        }

        public void setOpenTheGateVideoUrl(String openTheGateVideoUrl) {
            this.openTheGateVideoUrl = openTheGateVideoUrl;
        }

        public void setOriginVideoUrl(String originVideoUrl) {
            this.originVideoUrl = originVideoUrl;
        }
    }
}
