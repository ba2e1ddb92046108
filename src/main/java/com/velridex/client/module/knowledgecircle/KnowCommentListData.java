package com.velridex.client.module.knowledgecircle;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * A page of comments on a knowledge-circle item, newest first.
 */
public class KnowCommentListData extends BaseDataT<List<KnowCommentListData.DataBean>> {

    public static class DataBean {
        public int id;
        public String userIcon;
        public String userNickName;
        public String content;
        public long createTime;

        public int getId() {
            return id;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
