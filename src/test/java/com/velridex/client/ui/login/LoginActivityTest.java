package com.velridex.client.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Phone login: the SMS code the server sent signs the user in and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        BaseApplication.token = "";
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSentCodeSignsInAndCloses() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = "13900000501";
        activity.etAccount.setText(phone);
        click(activity.tvGetVerifyCode);
        StandInServer.idleUntil(() -> server.lastSmsCode(phone) != null);
        activity.etVerifyCode.setText(server.lastSmsCode(phone));
        if (!activity.privacyAgreed) {
            click(activity.ivCheckPrivacy);
        }
        click(activity.btnLogin);
        StandInServer.idleUntil(activity::isFinishing);
        assertFalse(BaseApplication.token.isEmpty());
    }

    @Test
    public void withoutTheAgreementNothingIsSent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (activity.privacyAgreed) {
            click(activity.ivCheckPrivacy);
        }
        activity.etAccount.setText("13900000502");
        activity.etVerifyCode.setText("123456");
        click(activity.btnLogin);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先同意"));
        assertFalse(activity.isFinishing());
        assertEquals("", BaseApplication.token);
    }
}
