package com.velridex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import apiserver.ApiServer;

/** The VIP centre's activation code: a code the server holds makes the user a member; an unknown one shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeCenterActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        Constants.User.vipStatus = 0;
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
        Constants.User.vipStatus = 0;
    }

    private static void activate(PrivilegeCenterActivity activity, String code) {
        activity.findViewById(R.id.iv_course_auth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.activateDialog.findViewById(R.id.et_code)).setText(code);
        activity.activateDialog.findViewById(R.id.bt_activate).performClick();
    }

    @Test
    public void aCodeTheServerHoldsMakesTheUserAMember() {
        StandInServer.signIn(server, "13900000821");
        PrivilegeCenterActivity activity = Robolectric.buildActivity(PrivilegeCenterActivity.class).setup().get();
        assertEquals("立即开通", activity.bt_vip.getText().toString());

        activate(activity, "N5-MEMBER-30");
        StandInServer.idleUntil(() -> "会员码激活成功~".contentEquals(activity.resultMsgView.getText()));
        assertEquals("恭喜你已成为星光会员哟～ ", activity.tv_vip_tip.getText().toString());
        assertEquals("立即续费", activity.bt_vip.getText().toString());
        assertEquals(1, ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class)
                .getUser().blockingFirst().getData().getIsMembers());
        // The dialog closes itself two seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.activateDialog.isShowing());
    }

    @Test
    public void anUnknownCodeShowsTheServersMessage() {
        StandInServer.signIn(server, "13900000822");
        PrivilegeCenterActivity activity = Robolectric.buildActivity(PrivilegeCenterActivity.class).setup().get();
        activate(activity, "NO-SUCH-CODE");
        StandInServer.idleUntil(() -> "激活码无效".contentEquals(activity.resultMsgView.getText()));
        assertTrue(activity.activateDialog.isShowing());
        assertEquals(0, Constants.User.vipStatus);
    }
}
