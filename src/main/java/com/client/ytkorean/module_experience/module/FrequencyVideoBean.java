package com.client.ytkorean.module_experience.module;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The ad of a self-study video: banner image, the ad over the player and the video it plays.
 */
public class FrequencyVideoBean extends BaseDataT<FrequencyVideoBean.DataBean> {

    public static class DataBean {
        private String imageUrl;
        private String adImageUrl;
        private String adTitle;
        private String linkUrl;
        private VideoBean video;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAdImageUrl() {
            return adImageUrl;
        }

        public String getAdTitle() {
            return adTitle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public VideoBean getVideo() {
            return video;
        }

        public static class VideoBean {
            private String title;
            private String videoUrl;

            public String getTitle() {
                return title;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
