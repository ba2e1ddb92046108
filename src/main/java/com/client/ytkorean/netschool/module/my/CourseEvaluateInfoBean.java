package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/course/getCourseDatas: the count and mean score of a course's evaluations.
 */
public class CourseEvaluateInfoBean extends BaseData {
}
