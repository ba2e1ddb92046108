package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Answer of api/lesson/getCollectLessons: the lessons of a course the user collected.
 */
public class CollectLessonsBean extends BaseData {
    public List<DataBean> data;

    public static class DataBean {
        public long lessonId;
        public long courseId;
        public int number;
        public String subTitle;
    }
}
