package com.velridex.client.module.user;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * A page of the user's messages (comments on or likes of their works and posts), newest first.
 */
public class UserMessageData extends BaseDataT<List<UserMessageData.DataBean>> {

    public static class DataBean {
        public int id;
        /** 1: about a dubbing work, 2: about a post. */
        public int type;
        public int parentId;
        public int parentType;
        /** 0 unread, 1 read. */
        public int status;
        public String content;
        public long createTime;
        public UserBean user;
        public DynamicBean dynamic;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getParentId() {
            return parentId;
        }

        public int getParentType() {
            return parentType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public UserBean getUser() {
            return user;
        }

        public DynamicBean getDynamic() {
            return dynamic;
        }
    }

    /** The user who sent the message. */
    public static class UserBean {
        public String uid;
        public String nickName;
        public String icon;

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIcon() {
            return icon;
        }
    }

    /** The post the message is about. */
    public static class DynamicBean {
        public int id;
        public String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
