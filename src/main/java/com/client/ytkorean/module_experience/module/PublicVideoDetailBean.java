package com.client.ytkorean.module_experience.module;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * One public-class video: what plays, its comma-separated tags, share and buy links and the ad.
 */
public class PublicVideoDetailBean extends BaseDataT<PublicVideoDetailBean.DataBean> {

    public static class DataBean {
        private int id;
        private String title;
        private String tags;
        private String videoUrl;
        private String coverUrl;
        private String shareUrl;
        private String buyUrl;
        private String adImage;
        private String adContent;
        private String adTitle;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTags() {
            return tags;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getBuyUrl() {
            return buyUrl;
        }

        public String getAdImage() {
            return adImage;
        }

        public String getAdContent() {
            return adContent;
        }

        public String getAdTitle() {
            return adTitle;
        }
    }
}
