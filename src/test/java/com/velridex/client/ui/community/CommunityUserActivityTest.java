package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.CommunityUserActivity;
import com.velridex.client.ui.community.fragment.CommunityUserSubFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Follows and fans: the first tab lists whom the user follows, the second who follows the user. */
@RunWith(RobolectricTestRunner.class)
public class CommunityUserActivityTest {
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
    public void listsFollowsAndFansOfTheUser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityTestLogin.settle();
        CommunityUserActivity.start(host, 0, "u1001");
        CommunityUserActivity activity = Robolectric.buildActivity(CommunityUserActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        CommunityTestLogin.settle();
        CommunityUserSubFragment follows = (CommunityUserSubFragment) activity.fragments.get(0);
        CommunityUserSubFragment fans = (CommunityUserSubFragment) activity.fragments.get(1);

        StandInServer.idleUntil(() -> follows.adapter.getData().size() > 0 && fans.adapter.getData().size() > 0);
        assertEquals(0, activity.vp_bottom.getCurrentItem());
        assertEquals("千夏", follows.adapter.getData().get(0).getNickName());
        assertEquals(2, fans.adapter.getData().size());
    }

    /** Following oneself from a fans list shows the server's word (it once recursed into a StackOverflowError). */
    @Test
    public void followingOneselfShowsTheServersWord() {
        String me = CommunityTestLogin.as(server, "13900000151");
        StandInServer.get(server, "api/userhome/focus?uid=u1001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityUserActivity.start(host, 1, "u1001");
        CommunityUserActivity activity = Robolectric.buildActivity(CommunityUserActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        CommunityTestLogin.settle();
        CommunityUserSubFragment fans = (CommunityUserSubFragment) activity.fragments.get(1);
        int[] row = {-1};
        StandInServer.idleUntil(() -> {
            for (int i = 0; i < fans.adapter.getData().size(); i++) {
                if (me.equals(fans.adapter.getData().get(i).getUid())) row[0] = i;
            }
            return row[0] >= 0 && fans.rv.findViewHolderForAdapterPosition(row[0]) != null;
        });

        fans.rv.findViewHolderForAdapterPosition(row[0]).itemView.findViewById(R.id.bt_follow).performClick();
        StandInServer.idleUntil(() -> "不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
    }
}
