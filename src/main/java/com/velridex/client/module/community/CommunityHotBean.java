package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FileName: CommunityHotBean
 * Profile: 热门搜索
 */
public class CommunityHotBean extends BaseDataT<List<CommunityHotBean.DataBean>> {

    public static class DataBean {
        @SerializedName("title")
        public String title;
        /* 1: 上升 */
        @SerializedName("up")
        public int up;

        public String getTitle() {
            return title;
        }

        public boolean isUp() {
            return up == 1;
        }
    }
}
