package com.velridex.client.module.courserefuel;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The course-refuel configuration: the counsellor's WeChat id, the cover image and the server's
 * current time (epoch ms), which the booking screen gives to its time picker.
 */
public class CourseRefuelCfgData extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public long currentTime;
        public String wx;
        public String img;

        public long getCurrentTime() {
            return currentTime;
        }

        public String getWx() {
            return wx;
        }

        public String getImg() {
            return img;
        }
    }
}
