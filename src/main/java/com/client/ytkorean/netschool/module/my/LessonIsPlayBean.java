package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/lesson/queryLessonIsPlay: whether the lesson has a recording the user may play.
 */
public class LessonIsPlayBean extends BaseData {
    public boolean data;

    public boolean getData() {
        return data;
    }
}
