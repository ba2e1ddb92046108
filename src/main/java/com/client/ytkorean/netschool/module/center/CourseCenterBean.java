package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Answer of api/course/courseCenter: the courses on offer, with whether the user has bought each.
 */
public class CourseCenterBean extends BaseData {
    public List<DataBean> data;

    public static class DataBean {
        public long courseId;
        public long commodityId;
        public String courseName;
        public long applyNum;
        public int lessonTotalNum;
        public int bought;
    }
}
