package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.CommunityTopicCommitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Submit a topic: title and description are sent for review; an empty title is refused on the spot. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTopicCommitActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        CommunityTestLogin.as(server, "13800000002");
    }

    /** Lets Butter Knife's click debouncer re-enable clicks, which it does on the next main-loop turn. */
    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submitsTheTopicAndCloses() {
        CommunityTopicCommitActivity activity = Robolectric.buildActivity(CommunityTopicCommitActivity.class).setup().get();
        String title = "敬语练习" + System.nanoTime() % 1000;
        activity.et_title.setText(title);
        activity.et_desc.setText("一起练习敬语");

        activity.bt_publish.performClick();

        StandInServer.idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.community_publish_toast_5), ShadowToast.getTextOfLatestToast());
        // Waiting for review: not yet listed among the topics.
        JsonArray topics = StandInServer.get(server, "api/topic/search?keyword=" + java.net.URLEncoder.encode(title, java.nio.charset.StandardCharsets.UTF_8) + "&page=1&size=10").getAsJsonArray("data");
        assertEquals(0, topics.size());
    }

    @Test
    public void anEmptyTitleIsRefusedAndTheLoadingDialogCloses() {
        CommunityTopicCommitActivity activity = Robolectric.buildActivity(CommunityTopicCommitActivity.class).setup().get();

        activity.bt_publish.performClick();

        assertEquals(activity.getString(R.string.community_topic_commit_1), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
