package com.client.ytkorean.netschool.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.db.dao.CourseStudyRecordDao;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.velridex.client.testing.StandInServer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The course screen: a bought course plays its lesson and collects it; one not bought shows its offer and keeps lessons locked. */
@RunWith(RobolectricTestRunner.class)
public class ClassesCourseActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        AppDatabase.instance = null;
        StandInServer.signIn(server, "13800000001");
        Constants.User.buySwitch = 1;
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
        Constants.User.buySwitch = 0;
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
    }

    private static ClassesCourseActivity open(long courseId, long lessonId) {
        return screen(courseId, lessonId).get();
    }

    private static ActivityController<ClassesCourseActivity> screen(long courseId, long lessonId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassesCourseActivity.class)
                .putExtra(ClassesCourseActivity.EXTRA_COURSE_ID, courseId)
                .putExtra(ClassesCourseActivity.EXTRA_LESSON_ID, lessonId);
        return Robolectric.buildActivity(ClassesCourseActivity.class, intent).setup();
    }

    @Test
    public void playsABoughtLessonKeepsItsStudyRecordAndCollectsIt() {
        ClassesCourseActivity activity = open(1, 111);
        StandInServer.idleUntil(() -> activity.playingLesson != null);
        assertEquals("平假名", activity.tv_video_title.getText().toString());
        assertEquals(View.VISIBLE, activity.videoPlayer.getVisibility());
        assertEquals("Schedule", activity.tabTitles.get(0));
        assertEquals("Save", activity.bt_collection.getText().toString());
        StandInServer.idleUntil(() -> AppDatabase.getInstance(activity).getCourseStudyRecordDao()
                .findByLessonId(111).subscribeOn(io.reactivex.schedulers.Schedulers.io()).onErrorReturnItem(new com.client.ytkorean.library_base.db.bean.CourseStudyRecord())
                .blockingGet().studyTime == 1000);

        activity.bt_collection.performClick();
        StandInServer.idleUntil(() -> "Saved".equals(activity.bt_collection.getText().toString()));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.getCourseDetail().getData().getCollectNum());
        assertEquals("Favourites (1)", activity.tab_layout.getTitleView(1).getText().toString());
    }

    /** The played time reaches the server on back (the stand-in player once knew no duration, so nothing was kept), and stays when the lesson is reopened and left at once. */
    @Test
    public void thePlayedTimeReachesTheServerOnBack() {
        ActivityController<ClassesCourseActivity> first = screen(1, 111);
        ClassesCourseActivity activity = first.get();
        // The seed's clip is 2 s long; the screen keeps the position each second while it plays.
        StandInServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE;
        });
        // The position is kept in the local database on the IO thread; back uploads what is kept.
        CourseStudyRecordDao dao = AppDatabase.getInstance(activity).getCourseStudyRecordDao();
        StandInServer.idleUntil(() -> dao.findByLessonId(111).subscribeOn(Schedulers.io())
                .onErrorReturnItem(new CourseStudyRecord()).blockingGet().position > 0);
        activity.onBackPressed();
        StandInServer.idleUntil(activity::isFinishing);
        long played = StandInServer.get(server, "api/lesson/queryLessonByCourseId/1").getAsJsonObject("data").get("lastLessonTime").getAsLong();
        assertTrue(String.valueOf(played), played > 0 && played <= 2000);

        // Reopened and left before playback starts: the resume point does not go back.
        first.pause().stop().destroy();
        ClassesCourseActivity again = open(1, 111);
        StandInServer.idleUntil(() -> again.playingLesson != null);
        again.onBackPressed();
        StandInServer.idleUntil(again::isFinishing);
        long resumed = StandInServer.get(server, "api/lesson/queryLessonByCourseId/1").getAsJsonObject("data").get("lastLessonTime").getAsLong();
        assertTrue(resumed + " < " + played, resumed >= played);
    }

    /** Back still closes the screen when the lesson has no study record kept (the lookup fails). */
    @Test
    public void backClosesTheScreenWhenTheLessonHasNoRecord() {
        ClassesCourseActivity activity = open(1, 111);
        StandInServer.idleUntil(() -> activity.playingLesson != null);
        CourseStudyRecordDao dao = AppDatabase.getInstance(activity).getCourseStudyRecordDao();
        StandInServer.idleUntil(() -> dao.findByLessonId(111).subscribeOn(Schedulers.io())
                .onErrorReturnItem(new CourseStudyRecord()).blockingGet().lessonId == 111);
        CourseStudyRecord kept = dao.findByLessonId(111).subscribeOn(Schedulers.io()).blockingGet();
        Completable.fromAction(() -> dao.delete(kept)).subscribeOn(Schedulers.io()).blockingAwait();

        activity.onBackPressed();
        StandInServer.idleUntil(activity::isFinishing);
    }

    @Test
    public void aCourseNotBoughtOffersItAndKeepsItsLessonsLocked() {
        ClassesCourseActivity activity = open(2, -1);
        StandInServer.idleUntil(() -> activity.courseDetail != null);
        assertEquals(3, activity.tabTitles.size());
        assertEquals(View.VISIBLE, activity.btBuyNow.getVisibility());

        activity.btBuyNow.performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(102L, order.getLongExtra(OrderInfoActivity.EXTRA_COMMODITY_ID, 0));

        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean locked = activity.courseDetail.getData().getSections().get(0).getLessons().get(1);
        activity.playLesson(locked);
        StandInServer.idleUntil(() -> activity.tv_live_tip.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(com.client.ytkorean.netschool.R.string.live_tip_3), activity.tv_live_tip.getText().toString());
        assertEquals(View.INVISIBLE, activity.videoPlayer.getVisibility());
        assertTrue(activity.playingLesson == null);
    }

    @Test
    public void anUnknownCourseShowsTheServersMessage() {
        open(99, -1);
        StandInServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("课程"));
    }
}
