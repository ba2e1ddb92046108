package com.client.ytkorean.module_experience.module;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * One page of self-study videos and the question types (with their sub types) to filter them by.
 */
public class VideoListData extends BaseDataT<VideoListData.DataBean> {

    public static class DataBean {
        private List<VideosBean> videos;
        private List<TypesBean> types;

        public List<VideosBean> getVideos() {
            return videos;
        }

        public List<TypesBean> getTypes() {
            return types;
        }

        public static class TypesBean {
            private String name;
            private List<String> subTypes;

            public String getName() {
                return name;
            }

            public List<String> getSubTypes() {
                return subTypes;
            }
        }

        public static class VideosBean {
            private int id;
            private String title;
            private String content;
            private int hotNumber;
            private int lockState;
            private int status;
            private String surfacePlot;
            private String questionsTypeCode;
            private String videoUrl;
            private String coverUrl;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getHotNumber() {
                return hotNumber;
            }

            public int getLockState() {
                return lockState;
            }

            public int getStatus() {
                return status;
            }

            public String getSurfacePlot() {
                return surfacePlot;
            }

            public String getQuestionsTypeCode() {
                return questionsTypeCode;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getCoverUrl() {
                return coverUrl;
            }
        }
    }
}
