package com.velridex.client.ui.login.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

/**
 * One-tap login: the carrier token signs the user in on the server and closes the screen; when
 * the one-tap path fails (or the user picks another way) the phone login opens instead.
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

    @Test
    public void theCarrierTokenSignsInAndCloses() {
        OneLoginActivity activity = Robolectric.buildActivity(OneLoginActivity.class).setup().get();
        StandInServer.idleUntil(activity::isFinishing);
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
}
