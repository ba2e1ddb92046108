package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

/**
 * Uploads the study record of the playing lesson (every five minutes on the course screen).
 */
public class SaveLessonRunnable implements Runnable {
    public ClassesCourseActivity activity;

    public SaveLessonRunnable(ClassesCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null && !activity.isFinishing()) {
            activity.loadStudyRecord();
        }
    }

    /**
     * Lets go of the screen; later runs do nothing.
     */
    public void release() {
        activity = null;
    }
}
