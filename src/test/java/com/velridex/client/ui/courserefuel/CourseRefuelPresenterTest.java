package com.velridex.client.ui.courserefuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.module.courserefuel.CourseRefuelAdd;
import com.velridex.client.module.courserefuel.CourseRefuelCfgData;
import com.velridex.client.module.courserefuel.CourseRefuelListData;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.courserefuel.presenter.BookPresenter;
import com.velridex.client.ui.courserefuel.presenter.CustomPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import apiserver.ApiServer;

/**
 * Course booking's rules through its presenters, ApiClient and the real CourseRefuelService
 * against the stand-in server: a wrong booking time and a list without a login.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRefuelPresenterTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        StandInServer.signIn(server, "13911112222");
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void aBookingWithAnEndBeforeItsStartIsRefusedWithTheServersMessage() {
        CustomView customView = new CustomView();
        new CustomPresenter(customView).addCustomCourse(new CourseRefuelAdd(2_000L, 1_000L, 1));
        StandInServer.idleUntil(() -> customView.error != null);
        assertEquals("预约时间不正确", customView.error);
        assertFalse(customView.added);
    }

    @Test
    public void withoutALoginTheListFailsAndTheRefreshIsStoppedWithAMessage() {
        BaseApplication.token = "";
        BookView bookView = new BookView();
        new BookPresenter(bookView).loadBookCourses();
        StandInServer.idleUntil(() -> bookView.failure != null);
        assertNull(bookView.list);
        assertNotNull(bookView.failure);
    }

    /** Keeps what the presenters hand the view. */
    private abstract static class QuietView {
        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void showToast(String msg) {
        }

        public void showMessage(String msg) {
        }

        public void showError(String msg) {
        }

        public void onLoadStart() {
        }

        public void onLoadFailed() {
        }

        public void stopRefresh() {
        }
    }

    private static class BookView extends QuietView implements CourseRefuelConstract.BookCourseView {
        CourseRefuelListData list;
        String failure;

        @Override
        public void onError(String msg) {
        }

        @Override
        public void onRefreshFailed(String msg) {
            failure = String.valueOf(msg);
        }

        @Override
        public void onCourseCfgLoaded(CourseRefuelCfgData data) {
        }

        @Override
        public void onCourseListLoaded(CourseRefuelListData data) {
            list = data;
        }
    }

    private static class CustomView extends QuietView implements CourseRefuelConstract.CustonCourseView {
        CourseRefuelCfgData cfg;
        boolean added;
        String error;

        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void onCustomError(String msg) {
            error = msg;
        }

        @Override
        public void onCourseCfgLoaded(CourseRefuelCfgData data) {
            cfg = data;
        }

        @Override
        public void onCustomCourseAdded() {
            added = true;
        }
    }
}
