package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * Answer of api/userCourse/getLessonComment: the teacher's comment on a lesson.
 */
public class TeacherCommentBean extends BaseData {
}
