package com.client.ytkorean.netschool.event;

/**
 * Asks the net school screen to (re)start the countdown to the next lesson.
 */
public class StartMyCourseTimerEvent {
}
