package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/student/getStuInfo: the user's study totals.
 */
public class StudyInfoBean extends BaseData {
}
