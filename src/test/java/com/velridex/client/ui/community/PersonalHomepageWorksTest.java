package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.fragment.CommunityListFragment;
import com.velridex.client.ui.community.fragment.CommunityUserWorkFragment;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import apiserver.ApiServer;

/** A user's posts and works: the homepage lists both. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomepageWorksTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheUsersPostsAndWorks() {
        String uid = CommunityTestLogin.as(server, "13800000001");
        CommunityTestLogin.as(server, "13800000002");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityTestLogin.settle();
        PersonalHomepageActivity.start(host, uid);
        PersonalHomepageActivity activity = Robolectric.buildActivity(PersonalHomepageActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        CommunityTestLogin.settle();
        CommunityListFragment posts = (CommunityListFragment) activity.fragments.get(0);
        CommunityUserWorkFragment works = (CommunityUserWorkFragment) activity.fragments.get(1);

        StandInServer.idleUntil(() -> posts.listAdapter.getData().size() > 0 && works.adapter.getData().size() > 0);
        assertTrue(posts.listAdapter.getData().stream().allMatch(p -> uid.equals(p.getUid())));
        assertEquals("我的配音", works.adapter.getData().get(0).getTitle().substring(0, 4));
    }
}
