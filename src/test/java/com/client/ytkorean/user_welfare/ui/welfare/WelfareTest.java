package com.client.ytkorean.user_welfare.ui.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.main.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import apiserver.ApiServer;

/** The new-user welfare: the route the login screens name, the loading count, the plan and its claim. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    private ApiServer server;
    private ForeignLoginService login;

    @Before
    public void setUp() {
        server = StandInServer.start();
        ShadowLog.stream = System.out;
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
        useThisTestsApplication();
        login = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    /**
     * ARouter initialises once per process and keeps the application it was given; each test
     * has a new one, so point ARouter at this test's application (where started screens are seen).
     */
    private static void useThisTestsApplication() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a new phone in through the app's login service, as the login screens do. */
    private void newUser(String phone) {
        StandInServer.signIn(server, phone);
    }

    private String isGet() {
        return login.getAppConfig().blockingFirst().getData().getUserExtend().getIsGet();
    }

    /** The countdown as shown, in seconds. */
    private static int left(ReceiveDataActivity plan) {
        return Integer.parseInt(plan.mHour.getText().toString()) * 3600
                + Integer.parseInt(plan.mMin.getText().toString()) * 60 + Integer.parseInt(plan.mSecond.getText().toString());
    }

    @Test
    public void aNewUserSeesThePlanAndClaimsIt() {
        newUser("13900000301");
        ARouter.getInstance().build("/Welfare/Welfare").navigation();
        StandInServer.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent loading = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());

        LoadingActivity loadingScreen = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("100%", loadingScreen.mPercentage.getText().toString());
        Intent receive = shadowOf(loadingScreen).getNextStartedActivity();
        assertEquals(ReceiveDataActivity.class.getName(), receive.getComponent().getClassName());
        assertTrue(loadingScreen.isFinishing());

        ReceiveDataActivity plan = Robolectric.buildActivity(ReceiveDataActivity.class, receive).setup().get();
        StandInServer.idleUntil(() -> plan.adapter.getData().size() == 3);
        assertEquals("N1等级", plan.mTarget.getText().toString());
        assertEquals("98", plan.mScore.getText().toString());
        assertTrue(plan.mPeople.getText().toString().matches("累计已有\\d+名用户成功达到日语N1等级"));
        // The offer ends a day after the account was made: the countdown runs from 23:59:59.
        assertEquals("23", plan.mHour.getText().toString());
        // It ticks once a second.
        int left = left(plan);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left - 1, left(plan));

        assertEquals("0", isGet());
        plan.mGet.performClick();
        StandInServer.idleUntil(() -> "1".equals(isGet()));
        // Leaving the plan with no main screen open opens it.
        plan.finish();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondClaimIsRefused() {
        newUser("13900000302");
        assertEquals("success", login.getAppConfig().blockingFirst().getMsg());
        ReceiveDataActivity plan = Robolectric.buildActivity(ReceiveDataActivity.class).setup().get();
        plan.mGet.performClick();
        StandInServer.idleUntil(() -> "1".equals(isGet()));
        plan.presenter.claimReward();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", isGet());
    }
}
