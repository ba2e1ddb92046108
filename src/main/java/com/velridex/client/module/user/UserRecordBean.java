package com.velridex.client.module.user;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * A page of the user's own dubbing works, newest first.
 */
public class UserRecordBean extends BaseDataT<List<UserRecordBean.DataBean>> {

    public static class DataBean {
        public int id;
        public String title;
        public String userVideoUrl;
        public String videoCoverImageUrl;
        public int commentCount;
        public int playNum;
        public int status;
        public long createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUserVideoUrl() {
            return userVideoUrl;
        }

        public String getVideoCoverImageUrl() {
            return videoCoverImageUrl;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getPlayNum() {
            return playNum;
        }

        public int getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
