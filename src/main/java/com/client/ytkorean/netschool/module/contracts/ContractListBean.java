package com.client.ytkorean.netschool.module.contracts;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Answer of api/contract/judgeUserContract: the user's course contracts (status 1 signed).
 */
public class ContractListBean extends BaseData {
    public List<DataBean> data;

    public static class DataBean {
        public long id;
        public long courseId;
        public String title;
        public int status;
        public String url;
    }
}
