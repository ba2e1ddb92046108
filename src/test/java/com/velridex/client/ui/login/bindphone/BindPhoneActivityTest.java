package com.velridex.client.ui.login.bindphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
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

/**
 * A WeChat account without a phone: the bind-phone screen sends an SMS code, binds the phone and
 * signs the user in; the same WeChat account then signs in by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private ApiServer server;
    private ForeignLoginService login;

    @Before
    public void setUp() {
        server = StandInServer.start();
        login = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class);
        BaseApplication.token = "";
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    private BindPhoneActivity open(String wechatCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        intent.putExtra("code", wechatCode);
        return Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
    }

    @Test
    public void aWechatAccountGetsThePhoneAndIsSignedIn() {
        String grant = "wx:wx-open-newcomer:bind1";
        assertEquals(1011, login.loginWxClient(grant).blockingFirst().getCode());
        BindPhoneActivity activity = open(grant);
        String phone = "13900000801";
        activity.etPhone.setText(phone);
        activity.tvGetCode.performClick();
        StandInServer.idleUntil(() -> server.lastSmsCode(phone) != null);
        activity.etCode.setText(server.lastSmsCode(phone));
        activity.tvBind.performClick();
        StandInServer.idleUntil(activity::isFinishing);
        assertFalse(BaseApplication.token.isEmpty());
        assertEquals("success", login.loginWxClient("wx:wx-open-newcomer:bind2").blockingFirst().getMsg());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() {
        BindPhoneActivity activity = open("wx:wx-open-newcomer:unused");
        activity.etPhone.setText("13900000802");
        activity.etCode.setText("000000");
        activity.tvBind.performClick();
        StandInServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("授权码无效", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.token.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
