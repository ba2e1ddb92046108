package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Answer of api/lesson/get1v1ScheduleByApp: the user's booked one-to-one lessons to come
 * (status 0 booked, 2 cancelled).
 */
public class OneByOneCourseBean extends BaseData {
    public List<DataBean> data;

    public static class DataBean {
        public long id;
        public String teacherName;
        public String title;
        public long startTime;
        public long endTime;
        public int status;
    }
}
