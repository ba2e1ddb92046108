package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.velridex.client.module.community.CommunityCommentBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.CommunityCommentDetailActivity;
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

/** Comment detail, opened from a post's comment: its replies are listed and a reply is sent. */
@RunWith(RobolectricTestRunner.class)
public class CommunityCommentDetailActivityTest {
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
    public void listsRepliesAndSendsOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDynamicDetailActivity.class);
        intent.putExtra("id", 1);
        CommunityDynamicDetailActivity post = Robolectric.buildActivity(CommunityDynamicDetailActivity.class, intent).setup().get();
        CommunityTestLogin.settle();
        StandInServer.idleUntil(() -> post.commentAdapter.getData().stream().anyMatch(c -> c.getId() == 1));
        CommunityCommentBean comment = post.commentAdapter.getData().stream().filter(c -> c.getId() == 1).findFirst().get();
        CommunityCommentDetailActivity.start(post, comment, "1");
        CommunityCommentDetailActivity activity = Robolectric.buildActivity(CommunityCommentDetailActivity.class,
                Shadows.shadowOf(post).getNextStartedActivity()).setup().get();
        CommunityTestLogin.settle();

        StandInServer.idleUntil(() -> activity.adapter.getData().size() > 0);
        assertEquals("ありがとう！", activity.adapter.getData().get(0).getContent());
        activity.et.setText("我也一起");
        activity.findViewById(com.velridex.client.R.id.bt_answer).performClick();

        StandInServer.idleUntil(() -> "我也一起".equals(activity.adapter.getData().get(0).getContent()));
        assertEquals("", activity.et.getText().toString());
    }

    @Test
    public void aFailedRefreshKeepsTheRepliesWithoutTheEmptyView() {
        CommunityCommentBean comment = new Gson().fromJson(CommunityTestLogin.post(server,
                "api/dynamic/comment/add?did=1&content=first").get("data"), CommunityCommentBean.class);
        CommunityTestLogin.post(server, "api/dynamic/reply/add?cid=" + comment.getId() + "&content=reply");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityCommentDetailActivity.class);
        intent.putExtra("comment", comment);
        intent.putExtra("dynamicUserId", "1");
        CommunityCommentDetailActivity activity = Robolectric.buildActivity(CommunityCommentDetailActivity.class, intent).setup().get();
        CommunityTestLogin.settle();
        StandInServer.idleUntil(() -> activity.adapter.getData().size() == 1);
        // The comment goes away on the server, so the next refresh fails.
        StandInServer.get(server, "api/dynamic/comment/del?id=" + comment.getId());
        // The refresh header first closes after the load.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        activity.mPtrClassicFrameLayout.autoRefresh();

        StandInServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, activity.adapter.getData().size());
        assertEquals(View.GONE, activity.ll_empty.getVisibility());
    }
}
