package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

/** One page of users' works. */
public class DubUserWorkListBean extends BaseData {

    private List<PopularVideoBean.DataBean.VideoUserWorksBean> data;

    public List<PopularVideoBean.DataBean.VideoUserWorksBean> getData() {
        return data;
    }
}
