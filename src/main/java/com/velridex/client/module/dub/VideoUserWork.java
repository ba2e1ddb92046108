package com.velridex.client.module.dub;

import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

/** One page of the users' works on a video, with the number of works in all. */
public class VideoUserWork extends BaseData {

    private int total;
    private List<PopularVideoBean.DataBean.VideoUserWorksBean> data;

    public int getTotal() {
        return total;
    }

    public List<PopularVideoBean.DataBean.VideoUserWorksBean> getData() {
        return data;
    }
}
