package com.velridex.client.module.user;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The user's unread messages: in all and by kind (comments, likes, notices on posts).
 */
public class UserMessageCountBean extends BaseDataT<UserMessageCountBean.DataBean> {

    public static class DataBean {
        public int all;
        public int comment;
        public int like;
        public int dynamic;

        public int getAll() {
            return all;
        }

        public int getComment() {
            return comment;
        }

        public int getLike() {
            return like;
        }

        public int getDynamic() {
            return dynamic;
        }
    }
}
