package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * Answer of api/lesson/queryAwitClassByApp: the user's running courses, each with its next lesson.
 * The rows of api/lesson/historyCurriculum (expired courses) have the form of {@link DataBean.DataSubBean}.
 */
public class MyCourseBean extends BaseData {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public long courseId;
        public String courseName;
        public long endTime;
        public DataSubBean lessons;

        public DataSubBean getLessons() {
            return lessons;
        }

        /**
         * One lesson to come (id set), or one expired course (id 0, lengthenLeft set).
         */
        public static class DataSubBean {
            public long id;
            public long courseId;
            public String courseName;
            public String subTitle;
            public long startDate;
            public long endDate;
            public long endTime;
            public int lengthenLeft;

            public long getId() {
                return id;
            }

            public long getCourseId() {
                return courseId;
            }

            public long getStartDate() {
                return startDate;
            }
        }
    }
}
