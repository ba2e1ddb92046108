package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.UserSearchListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** User search: users found by name; following one turns its button to "following". */
@RunWith(RobolectricTestRunner.class)
public class UserSearchListActivityTest {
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
    public void findsAUserAndFollowsThem() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserSearchListActivity.start(host, "阿健");
        UserSearchListActivity activity = Robolectric.buildActivity(UserSearchListActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        StandInServer.idleUntil(() -> activity.userAdapter.getData().size() > 0);
        assertEquals("阿健", activity.userAdapter.getData().get(0).getNickName());
        assertEquals(0, activity.userAdapter.getData().get(0).getIsMutualFollow());

        activity.rv.measure(0, 0);
        activity.rv.layout(0, 0, 1080, 1920);
        activity.rv.getChildAt(0).findViewById(R.id.bt_follow).performClick();

        StandInServer.idleUntil(() -> activity.userAdapter.getData().get(0).isFollow());
        assertEquals(activity.getString(R.string.follow_success_toast), ShadowToast.getTextOfLatestToast());
    }
}
