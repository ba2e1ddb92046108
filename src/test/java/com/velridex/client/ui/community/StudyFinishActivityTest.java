package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.StudyFinishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Daily check-in: the status is loaded, the check-in is sent and the day count shown. */
@RunWith(RobolectricTestRunner.class)
public class StudyFinishActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        CommunityTestLogin.as(server, "13800000004");
    }

    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checksInAndShowsTheDayCount() {
        StudyFinishActivity activity = Robolectric.buildActivity(StudyFinishActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.clockData != null);
        assertEquals(activity.getString(R.string.clock_bt_1), activity.btClock.getText().toString());

        activity.btClock.performClick();

        StandInServer.idleUntil(() -> activity.clockSuccessDialog != null && activity.clockSuccessDialog.isShowing());
        assertEquals(activity.getString(R.string.clock_bt_3), activity.btClock.getText().toString());
    }

    @Test
    public void aRefusedCheckInHidesTheLoading() {
        CommunityTestLogin.as(server, "13800000001");
        StudyFinishActivity activity = Robolectric.buildActivity(StudyFinishActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.clockData != null);
        // Checked in elsewhere first, so the server refuses this one.
        CommunityTestLogin.post(server, "api/clock/in?id=" + activity.clockData.getData().getId());

        activity.btClock.performClick();

        StandInServer.idleUntil(() -> "今天已经打过卡了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.loadingDialog.isShowing());
    }
}
