package com.velridex.client.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.ui.login.onekey.OneLoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * Phone login, reached from the one-tap page's "other ways" button: the SMS code the server sent
 * signs the user in and closes the screen.
 */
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
        OneLoginActivity oneTap = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        OneLoginActivityTest.onThePage("其他方式登录").performClick();
        StandInServer.idleUntil(oneTap::isFinishing);
        Intent next = shadowOf(oneTap).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        String phone = "13800000001";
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
        assertEquals("小樱", Constants.User.nickName);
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
