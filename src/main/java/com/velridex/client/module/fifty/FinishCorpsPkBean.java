/*
 * Parameterizes BaseDataT with a DataBean whose only field is a string id read from the JSON key
 * id.
 */
package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

public class FinishCorpsPkBean extends BaseDataT<FinishCorpsPkBean.DataBean> {

    public static class DataBean {

        @SerializedName("id")
        public String id;

    }
}
