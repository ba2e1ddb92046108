package com.velridex.client.module.course;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/** The online-course banners of one type (api/onlineCourse/get). */
public class MidBannerData extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String imageUrl;
        private String jumpUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
