package com.velridex.client.module.scene;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/** The role images of the scene card on the home feed, one per type. */
public class SceneBannerConfigBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;
        private String type;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getType() {
            return type;
        }
    }
}
