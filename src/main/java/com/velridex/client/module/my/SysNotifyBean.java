/*
 * Describes a response whose payload, through BaseDataT, is a list of notification entries. Each
 * DataBean uses Gson annotations to map the JSON keys id, content and createTime onto its fields,
 * and it adds an isShowTip flag.
 */
package com.velridex.client.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SysNotifyBean extends BaseDataT<List<SysNotifyBean.DataBean>> {

    public static class DataBean implements Serializable {
        @SerializedName(value = "id")
        public String id;
        /**
         * The JSON key content fills the field named title, so getTitle returns that content text.
         */
        @SerializedName(value = "content")
        public String title;
        @SerializedName(value = "createTime")
        public long createTime;
        public boolean isShowTip;

        public long getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isShowTip() {
            return isShowTip;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setShowTip(boolean showTip) {
            isShowTip = showTip;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
