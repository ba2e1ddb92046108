package com.client.ytkorean.netschool.ui.my.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.netschool.R;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** All my courses: an expired course is extended with the extension left, and moves to the running ones with its next lesson. */
@RunWith(RobolectricTestRunner.class)
public class AllMyCourseActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        StandInServer.signIn(server, "13800000002");
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void extendsAnExpiredCourse() {
        AllMyCourseActivity activity = Robolectric.buildActivity(AllMyCourseActivity.class).setup().get();
        // The screen pulls to refresh 100 ms after it opens.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(150));
        StandInServer.idleUntil(() -> activity.expiredCourseAdapter.getItemCount() == 1
                && activity.ll_course_expired.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.myCourseAdapter.getItemCount());
        assertEquals("日语N4提高班", activity.expiredCourseAdapter.getCourseList().get(0).courseName);

        activity.rv_course_expired.measure(0, 0);
        activity.rv_course_expired.layout(0, 0, 1080, 400);
        TextView extend = activity.rv_course_expired.getChildAt(0).findViewById(R.id.bt_course_action);
        assertEquals("Extend", extend.getText().toString());
        extend.performClick();

        // One extension was left: the period grows and the course is no longer expired; it runs
        // again, showing its next lesson.
        StandInServer.idleUntil(() -> activity.ll_course_expired.getVisibility() == View.GONE
                && activity.myCourseAdapter.getItemCount() == 1);
        assertEquals("尊敬语", activity.myCourseAdapter.getCourseList().get(0).subTitle);

        // None left now: asking again only says so.
        activity.onCourseAction(activity.expiredCourseAdapter.getCourseList().get(0));
        StandInServer.idleUntil(() -> activity.getString(R.string.all_course_apply_toast)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
