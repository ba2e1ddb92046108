/*
 * Binds BaseDataT to a DataBean and maps the JSON keys name, img, sort and isEnable onto the
 * fields desc, icon, pos and isEnable. The renaming means the JSON keys and the field names differ
 * for three of the four values.
 */
package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

public class LuckDrawBean extends BaseDataT<LuckDrawBean.DataBean> {
    public static class DataBean {
        /**
         * 转盘展示
         */
        @SerializedName("name")
        public String desc;
        @SerializedName("img")
        public String icon;
        /**
         * pos starts at 1 and keeps that value when the JSON has no sort key, because Gson builds
         * DataBean through its implicit no-arg constructor. A sort of 0 sent by the server
         * replaces it.
         */
        @SerializedName("sort")
        public int pos = 1;

        /**
         * true abled
         * false disabled
         */
        @SerializedName("isEnable")

        public boolean isEnable;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getPos() {
            return pos;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }
}
