package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The question types a review can be limited to, each with its name and type code.
 */
public class ReviewTypeBean extends BaseDataT<List<ReviewTypeBean.DataBean>> {

    public static class DataBean {
        @SerializedName(value = "name")
        public String name;
        @SerializedName(value = "type")
        public int type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
