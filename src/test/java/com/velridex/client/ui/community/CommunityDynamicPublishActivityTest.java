package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.CommunityDynamicPublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Publish a post (J6): a text post is sent and listed; nothing to publish is refused. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDynamicPublishActivityTest {
    private ApiServer server;
    private String uid;

    @Before
    public void setUp() {
        server = StandInServer.start();
        uid = CommunityTestLogin.as(server, "13800000003");
    }

    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishesATextPostAndCloses() {
        CommunityDynamicPublishActivity activity = Robolectric.buildActivity(CommunityDynamicPublishActivity.class).setup().get();
        String text = "今日は漢字を十個覚えた" + System.nanoTime() % 1000;
        activity.et.setText(text);

        activity.bt_publish.performClick();

        StandInServer.idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.community_publish_toast_5), ShadowToast.getTextOfLatestToast());
        JsonArray mine = StandInServer.get(server, "api/dynamic/user?uid=" + uid + "&page=1&size=20").getAsJsonArray("data");
        assertEquals(text, mine.get(0).getAsJsonObject().get("textContent").getAsString());
    }

    @Test
    public void nothingToPublishIsRefused() {
        CommunityDynamicPublishActivity activity = Robolectric.buildActivity(CommunityDynamicPublishActivity.class).setup().get();

        activity.bt_publish.performClick();

        assertEquals(activity.getString(R.string.community_publish_toast_1), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
