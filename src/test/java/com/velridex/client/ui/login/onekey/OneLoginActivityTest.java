package com.velridex.client.ui.login.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.login.LoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * One-tap login: the carrier's page shows the number, and its one-tap button's token signs the
 * user in on the server and closes the screen; when the one-tap path fails (or the user leaves
 * the page) the phone login opens instead.
 */
@RunWith(RobolectricTestRunner.class)
public class OneLoginActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        BaseApplication.token = "";
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
        BaseApplication.oneLoginAppId = "velridex-onelogin";
    }

    /** Waits for the carrier's page to show the view with this text; returns that view. */
    public static View onThePage(String text) {
        ArrayList<View> found = new ArrayList<>();
        StandInServer.idleUntil(() -> {
            Dialog page = ShadowDialog.getLatestDialog();
            if (page != null && page.isShowing()) {
                page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    @Test
    public void theCarrierTokenSignsInAndCloses() {
        OneLoginActivity activity = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        View oneTap = onThePage("一键登录");
        Dialog page = ShadowDialog.getLatestDialog();
        oneTap.performClick();
        StandInServer.idleUntil(activity::isFinishing);
        assertFalse(page.isShowing());
        assertFalse(BaseApplication.token.isEmpty());
        // The server made a user for the carrier's number, and the screen kept its details.
        assertTrue(Constants.User.nickName.startsWith("用户"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedOneTapFallsBackToThePhoneLogin() {
        // No number can be pre-fetched (here: no app id), so the SDK holds no valid pre-fetch.
        BaseApplication.oneLoginAppId = "";
        OneLoginHelper.with().preGetToken("", 5000, new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject result) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        OneLoginActivity activity = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        StandInServer.idleUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BaseApplication.token.isEmpty());
    }

    @Test
    public void backOnThePageOpensThePhoneLogin() {
        OneLoginActivity activity = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        onThePage("一键登录");
        ShadowDialog.getLatestDialog().onBackPressed();
        StandInServer.idleUntil(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BaseApplication.token.isEmpty());
    }
}
