package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/lesson/saveLessonPlay: the play position the server kept for the lesson.
 */
public class LessonPlayBean extends BaseData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public long lessonId;
        /**
         * The kept play position in ms.
         */
        public long data;

        public long getData() {
            return data;
        }
    }
}
