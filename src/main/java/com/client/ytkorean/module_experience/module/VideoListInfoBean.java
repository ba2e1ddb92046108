package com.client.ytkorean.module_experience.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * The public-class video list in groups; the first video of a group shows the group's title row.
 */
public class VideoListInfoBean extends BaseDataT<List<VideoListInfoBean.DataBean>> {

    public static class DataBean {
        private List<VideoViewListBean> videoViewList;

        public List<VideoViewListBean> getVideoViewList() {
            return videoViewList;
        }

        /**
         * Item type 1 (first of its group, with the title row) or 0.
         */
        public static class VideoViewListBean implements MultiItemEntity {
            private int id;
            private int type;
            private String title;
            private String tag;
            private int hot;
            private String cover;
            private transient boolean first;

            public void setFirst(boolean first) {
                this.first = first;
            }

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getTag() {
                return tag;
            }

            public int getHot() {
                return hot;
            }

            public String getCover() {
                return cover;
            }

            @Override
            public int getItemType() {
                return first ? 1 : 0;
            }
        }
    }
}
