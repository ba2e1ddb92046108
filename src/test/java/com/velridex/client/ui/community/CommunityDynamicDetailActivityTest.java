package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.CommunityDynamicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Post detail: the post and its comments are shown; a new comment is sent and put on top. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDynamicDetailActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        CommunityTestLogin.as(server, "13800000002");
    }

    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private CommunityDynamicDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDynamicDetailActivity.class);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(CommunityDynamicDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePostAndSendsAComment() {
        CommunityDynamicDetailActivity activity = open(1);
        StandInServer.idleUntil(() -> "今日の一言：頑張って！".contentEquals(activity.tvContent.getText()));
        // A picture post shows its pictures and no player.
        assertTrue(activity.rvPic.isShown());
        assertFalse(activity.rlVideo.isShown());

        String text = "一緒に頑張ろう" + System.nanoTime() % 1000;
        activity.et.setText(text);
        activity.bt_answer.performClick();

        StandInServer.idleUntil(() -> activity.commentAdapter.getData().size() > 0
                && text.equals(activity.commentAdapter.getData().get(0).getContent()));
        assertEquals("", activity.et.getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefusedOnTheSpot() {
        CommunityDynamicDetailActivity activity = open(1);

        activity.bt_answer.performClick();

        assertEquals(activity.getString(R.string.community_dynamic_details_toast_1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkWithoutANumericIdOpensWithoutACrash() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("velridex://dynamic?dynamicId=abc"));
        intent.setClass(RuntimeEnvironment.getApplication(), CommunityDynamicDetailActivity.class);

        CommunityDynamicDetailActivity activity = Robolectric.buildActivity(CommunityDynamicDetailActivity.class, intent).setup().get();

        assertEquals(0, activity.dynamicId);
    }
}
