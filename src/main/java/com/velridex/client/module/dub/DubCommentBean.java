package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/** One page of comments on a work: author, text, the comment answered, and the viewer's like. */
public class DubCommentBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String content;
        private UserBean user;
        private ParentCommentBean parentComment;
        private boolean isLike;
        private int likeNum;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public UserBean getUser() {
            return user;
        }

        public ParentCommentBean getParentComment() {
            return parentComment;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        /** The author of a comment. */
        public static class UserBean implements Serializable {
            private String nickName;
            private String icon;

            public String getNickName() {
                return nickName;
            }

            public String getIcon() {
                return icon;
            }
        }

        /** The comment a reply answers. */
        public static class ParentCommentBean implements Serializable {
            private String content;
            private UserBean user;

            public String getContent() {
                return content;
            }

            public UserBean getUser() {
                return user;
            }
        }
    }
}
