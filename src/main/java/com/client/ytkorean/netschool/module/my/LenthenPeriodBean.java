package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/userCourse/queryLengthenPeriod: how many times the course period may still be
 * extended.
 */
public class LenthenPeriodBean extends BaseData {
    public int data;

    public int getData() {
        return data;
    }
}
