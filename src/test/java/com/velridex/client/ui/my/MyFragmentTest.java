package com.velridex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui._test.TestActivity;
import com.velridex.client.ui.my.userinfo.UserInfoEditActivity;
import com.velridex.client.ui.my.usermessage.UserMessageActivity;
import com.velridex.client.ui.my.userrecord.UserRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/**
 * The "me" tab and the settings screen it opens: the signed-in user's name and counts, the menu
 * rows and their screens, and logging out from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private MeService me;

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        String phone = "13800000001";
        StandInServer.signIn(server, phone);
        me = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    private MyFragment open(TestActivity activity) {
        MyFragment fragment = new MyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static Intent clickAndNext(TestActivity activity, android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndItsCountsAndTheMenuOpensItsScreens() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        MyFragment fragment = open(activity);
        String works = String.valueOf(me.getUserWorkCount().blockingFirst().getData());
        String unread = String.valueOf(me.getPushCount(1).blockingFirst().getData().getAll());
        StandInServer.idleUntil(() -> "小樱".contentEquals(fragment.username.getText())
                && works.contentEquals(fragment.tvMyRecordCount.getText())
                && unread.contentEquals(fragment.tvMsgUnread.getText()));

        assertEquals(UserMessageActivity.class.getName(),
                clickAndNext(activity, fragment.llMsgBox).getComponent().getClassName());
        assertEquals(UserRecordActivity.class.getName(),
                clickAndNext(activity, fragment.llMyrecord).getComponent().getClassName());
        Intent edit = clickAndNext(activity, fragment.tvUserCenter);
        assertEquals(UserInfoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The last menu row is the settings.
        int last = fragment.menuAdapter.getData().size() - 1;
        fragment.onItemClick(fragment.menuAdapter, null, last);
        assertEquals(SysSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTestPlanBannerShowsUntilItIsClosed() {
        SharedPreferenceUtil.getInstance().put("me_test_plan_click", 0);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        MyFragment fragment = open(activity);
        // The profile's answer sets the membership fields: let it land here, not in a later test.
        StandInServer.idleUntil(() -> "小樱".contentEquals(fragment.username.getText()));
        assertEquals(View.VISIBLE, fragment.rlTestPlanFlow.getVisibility());
        clickAndNext(activity, fragment.ivTestPlanClose);
        assertEquals(View.GONE, fragment.rlTestPlanFlow.getVisibility());
    }

    @Test
    public void loggingOutInTheSettingsSignsTheTabOut() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        MyFragment fragment = open(activity);
        StandInServer.idleUntil(() -> "小樱".contentEquals(fragment.username.getText()));

        SysSettingActivity settings = Robolectric.buildActivity(SysSettingActivity.class).setup().get();
        settings.findViewById(R.id.user_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.dialog_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", BaseApplication.token);
        assertEquals("请登录", fragment.username.getText().toString());
        assertEquals("0", fragment.tvMyRecordCount.getText().toString());
        assertTrue(settings.isFinishing());
    }
}
