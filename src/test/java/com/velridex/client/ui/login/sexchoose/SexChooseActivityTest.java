package com.velridex.client.ui.login.sexchoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/**
 * Choosing a sex: a tap on "girl" saves sex 2 on the server, keeps it in Constants.User and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SexChooseActivityTest {
    private ForeignLoginService login;

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        login = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class);
        String phone = "13900000521";
        StandInServer.signIn(server, phone);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void aTapOnGirlSavesSexTwoAndCloses() {
        SexChooseActivity activity = Robolectric.buildActivity(SexChooseActivity.class).setup().get();
        activity.llGirl.performClick();
        StandInServer.idleUntil(activity::isFinishing);
        assertEquals(2, Constants.User.sex);
        assertEquals(2, login.getUser().blockingFirst().getData().getSex());
        assertTrue(activity.isFinishing());
    }
}
