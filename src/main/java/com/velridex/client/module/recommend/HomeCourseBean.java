package com.velridex.client.module.recommend;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The home feed's courses; the answer and each course are of this type.
 */
public class HomeCourseBean extends BaseData {
    public List<HomeCourseBean> data;
    public int id;
    public String name;
    public String label;
    public long playNum;
    public String coverImg;

    public List<HomeCourseBean> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public long getPlayNum() {
        return playNum;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
