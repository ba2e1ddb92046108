package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Answer of api/course/getCourseEvaluate: one page of a course's evaluations, newest first.
 */
public class CourseEvaluateBean extends BaseData {
    public List<DataBean> data;

    public static class DataBean {
        public long id;
        public int score;
        public String content;
        public long createTime;
        public UserBean user;
    }

    public static class UserBean {
        public String nickName;
    }
}
