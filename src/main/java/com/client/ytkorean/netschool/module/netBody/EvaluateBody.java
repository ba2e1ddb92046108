package com.client.ytkorean.netschool.module.netBody;

/**
 * Body of api/user/lessonEvaluate: a score of 1 to 5 and a text on a course (lessonId 0: the
 * whole course).
 */
public class EvaluateBody {
    public long courseId;
    public long lessonId;
    public int score;
    public String content;

    public EvaluateBody(long courseId, long lessonId, int score, String content) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.score = score;
        this.content = content;
    }
}
