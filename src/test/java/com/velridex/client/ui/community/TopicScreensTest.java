package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velridex.client.R;
import com.velridex.client.module.community.CommunityTopicBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.TopicDetailActivity;
import com.velridex.client.ui.community.activity.TopicListActivity;
import com.velridex.client.ui.community.activity.TopicSearchListActivity;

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

/** Topic square, topic search and topic detail. */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        CommunityTestLogin.as(server, "13800000003");
    }

    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void topicSquareListsTopicsAndOpensOne() {
        TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class).setup().get();
        CommunityTestLogin.settle();

        StandInServer.idleUntil(() -> activity.adapter.getData().size() > 0);
        CommunityTopicBean first = activity.adapter.getData().get(0);
        activity.rv.measure(0, 0);
        activity.rv.layout(0, 0, 1080, 1920);
        activity.rv.getChildAt(0).performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getId(), next.getIntExtra("tId", -1));
    }

    @Test
    public void topicSearchFindsTheTopicByName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicSearchListActivity.class);
        intent.putExtra("key", "每日");
        TopicSearchListActivity activity = Robolectric.buildActivity(TopicSearchListActivity.class, intent).setup().get();
        CommunityTestLogin.settle();

        StandInServer.idleUntil(() -> activity.searchAdapter.getData().size() > 0);
        assertEquals("每日一句", activity.searchAdapter.getData().get(0).getName());
        assertEquals(View.VISIBLE, activity.mPtrClassicFrameLayout.getVisibility());
    }

    @Test
    public void topicDetailShowsTheTopicAndSubscribes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
        intent.putExtra("tId", 1);
        TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        CommunityTestLogin.settle();

        StandInServer.idleUntil(() -> "每日一句".contentEquals(activity.tvTitle.getText()) || activity.tvTitle.getText().toString().contains("每日一句"));
        CharSequence before = activity.btSubscribe.getText();
        activity.btSubscribe.performClick();

        StandInServer.idleUntil(() -> !before.toString().contentEquals(activity.btSubscribe.getText()));
    }
}
