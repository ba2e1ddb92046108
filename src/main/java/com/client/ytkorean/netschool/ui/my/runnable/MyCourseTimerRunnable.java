package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs when the next lesson starts: the course lists refresh their times.
 */
public class MyCourseTimerRunnable implements Runnable {

    @Override
    public void run() {
        EventBus.getDefault().post(new UpdateCourseTimerEvent());
    }
}
