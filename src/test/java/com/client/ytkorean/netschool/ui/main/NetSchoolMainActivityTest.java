package com.client.ytkorean.netschool.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseFragment;
import com.client.ytkorean.netschool.ui.center.fragment.NewCourseCenterFragment;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The net school: the route to it, its three tabs, and the study time kept in Room and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class NetSchoolMainActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        AppDatabase.instance = null;
        ARouter.init(RuntimeEnvironment.getApplication());
        StandInServer.signIn(server, "13800000001");
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
        // Each test has its own files: the next one opens its own database.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMyCoursesAndOpensTheLesson() {
        ARouter.getInstance().build("/NetSchool/NetSchoolMain").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NetSchoolMainActivity.class.getName(), started.getComponent().getClassName());

        NetSchoolMainActivity activity = Robolectric.buildActivity(NetSchoolMainActivity.class, started).setup().get();
        MyCourseFragment myCourses = activity.myCourseFragment;
        StandInServer.idleUntil(() -> myCourses.myCourseAdapter.getItemCount() == 1);
        myCourses.rv_list.measure(0, 0);
        myCourses.rv_list.layout(0, 0, 1080, 1920);
        android.view.View row = myCourses.rv_list.getChildAt(0);
        assertEquals("です・ます", text(row, R.id.tv_course_title));
        assertTrue(text(row, R.id.tv_course_time).startsWith("Starts "));

        row.findViewById(R.id.bt_course_action).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassesCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(121L, course.getLongExtra(ClassesCourseActivity.EXTRA_LESSON_ID, -1));
        assertEquals(1L, course.getLongExtra(ClassesCourseActivity.EXTRA_COURSE_ID, -1));
    }

    @Test
    public void showsTheOneToOneLessonsAndTheCourseCenter() {
        NetSchoolMainActivity activity = Robolectric.buildActivity(NetSchoolMainActivity.class).setup().get();
        activity.rb_my_1v1.performClick();
        assertEquals(1, activity.mViewPager.getCurrentItem());
        ExclusiveCourseFragment oneToOne = (ExclusiveCourseFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExclusiveCourseFragment).findFirst().get();
        StandInServer.idleUntil(() -> oneToOne.adapter.getItemCount() == 2);
        assertEquals("口语一对一 · 佐藤老师", oneToOne.adapter.rows.get(0).title);

        activity.rb_curriculum_center.performClick();
        NewCourseCenterFragment center = activity.courseCenterFragment;
        StandInServer.idleUntil(() -> center.adapter != null && center.adapter.getItemCount() >= 2);
        assertEquals("日语N5全程班", center.adapter.rows.get(0).title);
        assertEquals("Study", center.adapter.rows.get(0).action);
        assertEquals("View", center.adapter.rows.get(1).action);
    }

    @Test
    public void uploadsAStoredStudyRecordOnResumeAndDeletesIt() {
        CourseStudyRecord record = new CourseStudyRecord();
        record.lessonId = 112;
        record.lessonIndex = 2;
        record.position = 42_000;
        record.duration = 600_000;
        record.studyTime = 5_000;
        record.studyDuration = 5_000;
        io.reactivex.Completable.fromAction(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getCourseStudyRecordDao().insert(record)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();

        Robolectric.buildActivity(NetSchoolMainActivity.class).setup().get();
        StandInServer.idleUntil(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getCourseStudyRecordDao().getAll().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().isEmpty());

        MyCourseService service = ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class);
        assertEquals(112L, service.queryLessonByCourseId(1).blockingFirst().getData().getLastLessonId());
        assertEquals(42_000L, service.queryLessonByCourseId(1).blockingFirst().getData().getLastLessonTime());
    }

    @Test
    public void cancellingAOneToOneLessonThatStartedFailsWithTheServersMessage() {
        NetSchoolMainActivity activity = Robolectric.buildActivity(NetSchoolMainActivity.class).setup().get();
        activity.rb_my_1v1.performClick();
        ExclusiveCourseFragment oneToOne = (ExclusiveCourseFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExclusiveCourseFragment).findFirst().get();
        StandInServer.idleUntil(() -> oneToOne.adapter.getItemCount() > 0);
        oneToOne.onRowClick(new com.client.ytkorean.netschool.ui.my.adapter.RowAdapter.Row("", "", "",
                new com.client.ytkorean.netschool.module.my.OneByOneCourseBean.DataBean() {{ id = 3; }}), true);
        StandInServer.idleUntil(() -> "该课程不能取消".equals(ShadowToast.getTextOfLatestToast()));
    }
}
