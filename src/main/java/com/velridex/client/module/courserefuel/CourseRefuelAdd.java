package com.velridex.client.module.courserefuel;

/**
 * Body of a course-refuel appointment: the chosen time range (epoch ms, both 0 when none is
 * chosen) and the type (1 books the range, 2 asks to be called at once).
 */
public class CourseRefuelAdd {
    public long startTime;
    public long endTime;
    public int type;

    public CourseRefuelAdd(long startTime, long endTime, int type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }
}
