package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

/**
 * Hides the "continue where you left off" tip of the course screen.
 */
public class CourseHideTipRunnable implements Runnable {
    public ClassesCourseActivity activity;

    public CourseHideTipRunnable(ClassesCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null && !activity.isFinishing()) {
            activity.hideTip();
        }
    }

    /**
     * Lets go of the screen; later runs do nothing.
     */
    public void release() {
        activity = null;
    }
}
