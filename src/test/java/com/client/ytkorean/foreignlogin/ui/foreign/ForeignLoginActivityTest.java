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
import com.client.ytkorean.library_base.event.WxLoginEvent;
import com.velridex.client.common.MyApplication;
import com.velridex.client.ui.login.bindphone.BindPhoneActivity;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.wxapi.WXEntryActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;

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
        // As on a fresh start: nothing loaded after a login yet.
        Constants.AppConfig.isGet = 0;
        Constants.AppConfig.allWindowJson = "";
        Constants.FestivalAD.button = "";
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", "");
        useThisTestsApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BaseApplication.token = "";
    }

    private final List<getWindowEvent> homeWindows = new ArrayList<>();

    /** The home screen's cue: a signed-in user who is not new goes home, where the windows show. */
    @Subscribe
    public void onHome(getWindowEvent event) {
        homeWindows.add(event);
    }

    /** ARouter keeps the application of its first init; point it at this test's (where started screens are seen). */
    private static void useThisTestsApplication() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a screen of this class was started since the last look. */
    private static boolean started(Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** After a login: the user detail, app config, school token and festival ad are all kept. */
    private static void assertFollowUpLoadsKept() {
        StandInServer.idleUntil(() -> !Constants.AppConfig.allWindowJson.isEmpty() && !Constants.FestivalAD.button.isEmpty()
                && !((String) SharedPreferenceUtil.getInstance().get("CourseSchoolToken", "")).isEmpty());
        ForeignLoginService service = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class);
        assertEquals(service.getUser().blockingFirst().getData().getUid(), Constants.User.userId);
        assertTrue(Constants.AppConfig.allWindowJson.contains("velridex_jp"));
        assertEquals(1, Constants.AppConfig.wxSwitch);
        assertEquals("立即领取", Constants.FestivalAD.button);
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
        assertTrue(login.isFinishing());
        assertFollowUpLoadsKept();
        // A new account that has not taken the welfare goes to it, not home.
        assertTrue(started(LoadingActivity.class));
        assertTrue(homeWindows.isEmpty());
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
        // The follow-up after the Google answer runs as after a code; Ken's account is not new: home.
        assertFollowUpLoadsKept();
        assertEquals(1, homeWindows.size());
        assertFalse(started(LoadingActivity.class));
    }

    @Test
    public void thePhonePageSaysWhatIsWrongWithTheNumber() {
        ForeignLoginActivity login = Robolectric.buildActivity(ForeignLoginActivity.class).setup().get();
        InputPhoneFragment phonePage = (InputPhoneFragment) login.mFragments.get(1);
        phonePage.mGetCode.performClick();
        assertEquals("请先输入手机号码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The server refuses a number that is not one, and the page shows its message.
        phonePage.mPhone.setText("123");
        phonePage.mGetCode.performClick();
        StandInServer.idleUntil(() -> "手机号格式错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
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
    public void aWechatAccountWithoutAPhoneIsSentToBindOne() {
        ForeignLoginActivity login = Robolectric.buildActivity(ForeignLoginActivity.class).setup().get();
        String grant = "wx:wx-open-visitor:f2";
        // The code as the module's entry hands it on (the test above covers that delivery); given
        // to this screen alone, since login screens of other tests may still be subscribed.
        login.loginEvent(new WxLoginEvent(true, grant));
        StandInServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(grant, bind.getStringExtra("userCode"));
        assertTrue(BaseApplication.token.isEmpty());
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

    /** A new account whose welfare is already taken, when the user detail answers before the app config. */
    @Test
    public void aNewAccountIsRoutedByTheConfigThatAnswersAfterItsDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputCodeActivity.class)
                .putExtra("phone", "13900000203").putExtra("area", 86);
        InputCodeActivity codeScreen = Robolectric.buildActivity(InputCodeActivity.class, intent).setup().get();
        codeScreen.showUserDetail(GsonUtil.fromJson("{\"msg\":\"success\",\"data\":{\"uid\":\"u203\",\"createTime\":"
                + System.currentTimeMillis() + "}}", UserDetailBean.class));
        codeScreen.showAppConfig(GsonUtil.fromJson("{\"msg\":\"success\",\"data\":{\"userExtend\":{\"isGet\":\"1\"}}}",
                AppConfig.class));
        assertTrue(codeScreen.isFinishing());
        assertFalse(started(LoadingActivity.class));
        assertEquals(1, homeWindows.size());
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
