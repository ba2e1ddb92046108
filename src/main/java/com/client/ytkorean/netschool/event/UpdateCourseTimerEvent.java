package com.client.ytkorean.netschool.event;

/**
 * The next lesson's start time was reached: the course lists refresh their times.
 */
public class UpdateCourseTimerEvent {
}
