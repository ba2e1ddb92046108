package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/** The answer to a like toggle: whether it is now liked, and the like count. */
public class DubLikeWorkBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private boolean status;
        private int likeNum;

        public boolean isStatus() {
            return status;
        }

        public int getLikeNum() {
            return likeNum;
        }
    }
}
