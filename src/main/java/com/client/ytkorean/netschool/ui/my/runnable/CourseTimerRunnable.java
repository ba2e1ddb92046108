package com.client.ytkorean.netschool.ui.my.runnable;

import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Ticks once a second on the course screen: while the lesson video plays, one more second of
 * study is saved (which posts the next tick); otherwise it only waits for the next second.
 */
public class CourseTimerRunnable implements Runnable {
    public ClassesCourseActivity activity;

    public CourseTimerRunnable(ClassesCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity == null || activity.isFinishing() || activity.playingLesson == null) {
            return;
        }
        if (activity.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
            activity.saveStudyRecord();
        } else {
            activity.handler3.postDelayed(this, 1000);
        }
    }

    /**
     * Lets go of the screen; later runs do nothing.
     */
    public void release() {
        activity = null;
    }
}
