package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.CommunityDynamicDetailActivity;
import com.velridex.client.ui.community.activity.ShotVideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import apiserver.ApiServer;

/** Short-video pager (J5), opened from a video post: the video is shown and liked. */
@RunWith(RobolectricTestRunner.class)
public class ShotVideoDetailActivityTest {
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
    public void showsTheVideoAndLikesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDynamicDetailActivity.class);
        intent.putExtra("id", 4);
        CommunityDynamicDetailActivity post = Robolectric.buildActivity(CommunityDynamicDetailActivity.class, intent).setup().get();
        CommunityTestLogin.settle();
        StandInServer.idleUntil(() -> post.dynamicBean != null);
        ShotVideoDetailActivity.start(post, post.dynamicBean);
        ShotVideoDetailActivity activity = Robolectric.buildActivity(ShotVideoDetailActivity.class,
                Shadows.shadowOf(post).getNextStartedActivity()).setup().get();
        CommunityTestLogin.settle();
        CommunityBean video = activity.beanList.get(0);
        boolean liked = video.isZan();

        activity.getViewHolder(0).getLikeButton().performClick();

        assertEquals(!liked, video.isZan());
        int want = liked ? 0 : 1;
        StandInServer.idleUntil(() -> CommunityTestLogin.get(server, "api/dynamic/detail?id=4")
                .getAsJsonObject("data").get("likeState").getAsInt() == want);
    }
}
