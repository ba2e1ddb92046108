package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;

/** The answer to a published work: the new work's id. */
public class DubCommitWorkBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
