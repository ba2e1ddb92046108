package com.velridex.client.module.courserefuel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * The user's latest course-refuel appointment: its time range, when it was made, its type and the
 * courses it opens. Title and Empty are the extra rows the booking list puts between them.
 */
public class CourseRefuelListData extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<CourseRefuelsBean> courseRefuels;
        public long startTime;
        public long endTime;
        public long appointmentTime;
        public int type;

        public List<CourseRefuelsBean> getCourseRefuels() {
            return courseRefuels;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getAppointmentTime() {
            return appointmentTime;
        }

        public int getType() {
            return type;
        }

        /** A section title row (item type 0). */
        public static class Title implements MultiItemEntity {
            public String title;

            public Title(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }

            @Override
            public int getItemType() {
                return 0;
            }
        }

        /** The row shown when nothing is booked (item type 2). */
        public static class Empty implements MultiItemEntity {
            @Override
            public int getItemType() {
                return 2;
            }
        }

        /** A course row (item type 1); its own type says course, question, trial or news (1-4). */
        public static class CourseRefuelsBean implements MultiItemEntity {
            public int id;
            public int type;
            public String title;
            public String teacherName;
            public String introduce;
            public String teacherImg;

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getTeacherImg() {
                return teacherImg;
            }

            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
