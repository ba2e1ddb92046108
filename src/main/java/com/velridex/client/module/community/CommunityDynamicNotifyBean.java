package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/** One page of the user's dynamic (post) notifications (api/user/dynamicInfo). */
public class CommunityDynamicNotifyBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int type;
        private int status;
        private String content;
        private long createTime;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
