package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.recommend.PopularVideoBean;

import java.io.Serializable;
import java.util.List;

/** A dubbing video (material): its media, collection, roles and labels. */
public class VideoInfoDetail extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String videoUrl;
        private String coverImageUrl;
        private int playId;
        private List<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles> videoRoles;
        private List<VideoLabelsBean> videoLabels;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public int getPlayId() {
            return playId;
        }

        public List<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles> getVideoRoles() {
            return videoRoles;
        }

        public List<VideoLabelsBean> getVideoLabels() {
            return videoLabels;
        }

        /** A label shown under the title. */
        public static class VideoLabelsBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
