package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/** One page of the videos of a collection's part, each with roles, labels and its number of works. */
public class DubFailarmyDetailListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String videoUrl;
        private String coverImageUrl;
        private double videoTime;
        private long userWorkCount;
        private List<VideoRolesBean> videoRoles;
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

        public double getVideoTime() {
            return videoTime;
        }

        public long getUserWorkCount() {
            return userWorkCount;
        }

        public List<VideoRolesBean> getVideoRoles() {
            return videoRoles;
        }

        public List<VideoLabelsBean> getVideoLabels() {
            return videoLabels;
        }

        /** A role of the video. */
        public static class VideoRolesBean implements Serializable {
            private String roleName;
            private int sex;

            public String getRoleName() {
                return roleName;
            }

            public int getSex() {
                return sex;
            }
        }

        /** A label of the video. */
        public static class VideoLabelsBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
