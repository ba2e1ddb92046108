package com.client.ytkorean.foreignlogin.ui.foreign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.client.ytkorean.foreignlogin.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velridex.client.common.MyApplication;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.wxapi.WXEntryActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** The overseas login: phone and code, Google, and the follow-up loads after a login. */
@RunWith(RobolectricTestRunner.class)
public class ForeignLoginActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        ShadowLog.stream = System.out;
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
        BaseApplication.token = "";
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void signsInWithAPhoneAndTheCodeSentToIt() {
        ForeignLoginActivity login = Robolectric.buildActivity(ForeignLoginActivity.class).setup().get();
        TypeLoginFragment types = (TypeLoginFragment) login.mFragments.get(0);
        types.mPhoneType.performClick();
        assertEquals(1, login.mViewPager.getCurrentItem());

        InputPhoneFragment phonePage = (InputPhoneFragment) login.mFragments.get(1);
        phonePage.mPhone.setText("13900000201");
        phonePage.mGetCode.performClick();
        StandInServer.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(InputCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000201", next.getStringExtra("phone"));
        assertEquals(86, next.getIntExtra("area", 0));

        InputCodeActivity codeScreen = Robolectric.buildActivity(InputCodeActivity.class, next).setup().get();
        assertEquals("+86   13900000201", codeScreen.mPhone.getText().toString());
        codeScreen.mCode.setText(server.lastSmsCode("13900000201"));

        // Signed in: the token is kept, the user detail saved, and both screens close.
        StandInServer.idleUntil(codeScreen::isFinishing);
        assertFalse(BaseApplication.token.isEmpty());
        assertFalse(String.valueOf(Constants.User.userId).isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void signsInWithTheAccountGoogleReturns() {
        ForeignLoginActivity login = Robolectric.buildActivity(ForeignLoginActivity.class).setup().get();
        login.launchGoogleSignIn();
        Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, chooser.getAction());

        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInApi.EXTRA_ACCOUNT_ID, "g-ken"));
        StandInServer.idleUntil(login::isFinishing);
        assertFalse(BaseApplication.token.isEmpty());
    }

    @Test
    public void signsInWithTheCodeWechatSendsBackToTheModulesEntry() {
        MyApplication.getInstance().preInitSdks();
        ForeignLoginActivity login = Robolectric.buildActivity(ForeignLoginActivity.class).setup().get();
        login.launchWxLogin();
        // WeChat answers the module's entry activity with a sign-in code.
        Intent reply = WXEntryActivityTest.replyFromWechat(RuntimeEnvironment.getApplication(),
                WXEntryActivityTest.auth(BaseResp.ErrCode.ERR_OK, "wx:wx-open-sakura:f1"), WXEntryActivity.class.getName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        assertTrue(entry.isFinishing());
        StandInServer.idleUntil(login::isFinishing);
        assertFalse(BaseApplication.token.isEmpty());
    }

    @Test
    public void aCancelledWechatSignInIsToldAndSignsNobodyIn() {
        MyApplication.getInstance().preInitSdks();
        ForeignLoginActivity login = Robolectric.buildActivity(ForeignLoginActivity.class).setup().get();
        Intent reply = WXEntryActivityTest.replyFromWechat(RuntimeEnvironment.getApplication(),
                WXEntryActivityTest.auth(BaseResp.ErrCode.ERR_USER_CANCEL, null), WXEntryActivity.class.getName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("WeChat login failed", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(BaseApplication.token.isEmpty());
    }

    @Test
    public void aWrongCodeOnlyEndsTheLoading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class)
                .putExtra("phone", "13900000202").putExtra("area", 86);
        InputCodeActivity codeScreen = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        codeScreen.mCode.setText("000000");
        assertTrue(codeScreen.loadingDialog.isShowing());
        StandInServer.idleUntil(() -> !codeScreen.loadingDialog.isShowing());
        assertFalse(codeScreen.isFinishing());
        assertTrue(BaseApplication.token.isEmpty());
    }
}
