package com.velridex.client.module.community;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FileName: UserWorkBean
 * Profile: 用户的配音作品
 */
public class UserWorkBean extends BaseDataT<List<UserWorkBean.DataBean>> {

    public static class DataBean {
        @SerializedName("id")
        public long id;
        @SerializedName("title")
        public String title;
        @SerializedName("videoCoverImageUrl")
        public String videoCoverImageUrl;
        @SerializedName("playNum")
        public long playNum;
        @SerializedName("contentType")
        public ContentType contentType;
        @SerializedName("videoFailarmy")
        public VideoFailarmy videoFailarmy;
        @SerializedName("user")
        public User user;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoCoverImageUrl() {
            return videoCoverImageUrl;
        }

        public long getPlayNum() {
            return playNum;
        }

        public ContentType getContentType() {
            return contentType;
        }

        public VideoFailarmy getVideoFailarmy() {
            return videoFailarmy;
        }

        public User getUser() {
            return user;
        }
    }

    public static class ContentType {
        @SerializedName("contentTypeName")
        public String contentTypeName;

        public String getContentTypeName() {
            return contentTypeName;
        }
    }

    public static class VideoFailarmy {
        @SerializedName("title")
        public String title;

        public String getTitle() {
            return title;
        }
    }

    public static class User {
        @SerializedName("nickName")
        public String nickName;

        public String getNickName() {
            return nickName;
        }
    }
}
