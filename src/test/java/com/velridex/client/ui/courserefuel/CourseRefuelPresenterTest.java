package com.velridex.client.ui.courserefuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/**
 * Course booking's rules through its presenters, ApiClient and the real CourseRefuelService
 * against the stand-in server: a wrong booking time and a list without a login.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRefuelPresenterTest {
    private ApiServer server;

    @Before
    public void setUp() throws IOException {
        server = StandInServer.start();
        BaseApplication.token = login(server, "13911112222");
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

    /** Logs a phone in through the server's SMS login and answers the token. */
    static String login(ApiServer server, String phone) throws IOException {
        post(server, "api/message/sendSms", "{\"phone\":\"" + phone + "\"}");
        String code = server.lastSmsCode(phone);
        JsonObject answer = post(server, "api/auth/loginPhone", "{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}");
        return answer.getAsJsonObject("data").get("token").getAsString();
    }

    private static JsonObject post(ApiServer server, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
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
