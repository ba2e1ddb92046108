package com.velridex.client.ui.login.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import apiserver.ApiServer;

/**
 * The last step of the new-user questionnaire: the loading button sends both answers, the server
 * marks the welfare as taken (the app config then says isGet "1") and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfrareActivityTest {
    private ForeignLoginService login;

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        login = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class);
        String phone = "13900000511";
        StandInServer.signIn(server, phone);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void theLastStepSubmitsBothAnswersAndCloses() {
        Intent intent = new Intent().putExtra("type", 2).putExtra("select1", "零基础").putExtra("select2", "兴趣爱好");
        WelfrareActivity activity = Robolectric.buildActivity(WelfrareActivity.class, intent).setup().get();
        activity.loadingBtn.performClick();
        StandInServer.idleUntil(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return activity.isFinishing();
        });
        assertEquals("1", login.getAppConfig().blockingFirst().getData().getUserExtend().getIsGet());
        assertTrue(activity.isFinishing());
    }
}
