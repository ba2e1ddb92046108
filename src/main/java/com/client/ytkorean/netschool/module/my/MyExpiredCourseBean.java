package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Answer of api/lesson/historyCurriculum: the user's courses whose period has ended.
 */
public class MyExpiredCourseBean extends BaseData {
    public List<MyCourseBean.DataBean.DataSubBean> data;

    public List<MyCourseBean.DataBean.DataSubBean> getData() {
        return data;
    }
}
