/*
 * Gson-mapped list response that groups legion entries: each DataBean holds a gcId and the legions
 * read from the gameCorpsArrays key, reusing FiftyLegionBean.DataBean as the element type.
 */
package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FiftyLegionListBean extends BaseDataT<List<FiftyLegionListBean.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {

        @SerializedName(value = "gcId")
        public String gcId;

        /**
         * 左边序号
         */
        public int leftIndex;

        /**
         * The field name differs from the JSON key, so the annotation value must keep the server's
         * spelling; the list is null when the key is absent.
         */
        @SerializedName(value = "gameCorpsArrays")
        public List<FiftyLegionBean.DataBean> legions;

        public String getGcId() {
            return gcId;
        }

        /**
         * leftIndex has no annotation, so Gson fills it only from a key spelled leftIndex;
         * otherwise it stays 0 until setLeftIndex assigns it.
         */
        public int getLeftIndex() {
            return leftIndex;
        }

        public List<FiftyLegionBean.DataBean> getLegions() {
            return legions;
        }

        public void setGcId(String gcId) {
            this.gcId = gcId;
        }

        public void setLeftIndex(int leftIndex) {
            this.leftIndex = leftIndex;
        }

        public void setLegions(List<FiftyLegionBean.DataBean> legions) {
            this.legions = legions;
        }
    }
}
