package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * A list of dubbing collections ("failarmys"): the hot materials of the home feed and the
 * collections of a content type; each collection has its cover, background and video parts.
 */
public class DubFailarmysBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String desc;
        private String coverImg;
        private String backImg;
        private List<VideoPartsBean> videoParts;
        /** How many published works (dubs) the collection's videos have. */
        private int userWorkCount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getBackImg() {
            return backImg;
        }

        public List<VideoPartsBean> getVideoParts() {
            return videoParts;
        }

        public int getUserWorkCount() {
            return userWorkCount;
        }

        /** One part of a collection: its id, its meaning code and its name. */
        public static class VideoPartsBean implements Serializable {
            private int id;
            private int meaning;
            private String part;

            public int getId() {
                return id;
            }

            public int getMeaning() {
                return meaning;
            }

            public String getPart() {
                return part;
            }
        }
    }
}
