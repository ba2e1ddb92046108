package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/** The play types of dubbing material, each with its content types. */
public class DubPlayTypesBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String text;
        private List<VideoContentTypesBean> videoContentTypes;

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public List<VideoContentTypesBean> getVideoContentTypes() {
            return videoContentTypes;
        }

        /** A content type inside a play type. */
        public static class VideoContentTypesBean implements Serializable {
            private int id;
            private String contentTypeName;

            public int getId() {
                return id;
            }

            public String getContentTypeName() {
                return contentTypeName;
            }
        }
    }
}
