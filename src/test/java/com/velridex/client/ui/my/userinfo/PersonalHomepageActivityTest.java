package com.velridex.client.ui.my.userinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.CommunityUserActivity;
import com.velridex.client.ui.community.fragment.CommunityListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Someone else's homepage: follow and unfollow (with its confirm popup), the likes tab, and the
 * follows and fans lists. (Posts and works: community PersonalHomepageWorksTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomepageActivityTest {
    private ApiServer server;
    private String owner;

    @Before
    public void setUp() {
        server = StandInServer.start();
        owner = StandInServer.signIn(server, "13800000001").get("uid").getAsString();
        Constants.User.userId = StandInServer.signIn(server, "13900000911").get("uid").getAsString();
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
        Constants.User.userId = "";
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PersonalHomepageActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalHomepageActivity.start(host, owner);
        // The profile is asked on resume and again by the first refresh (posted 100 ms on, with the
        // three lists): each is answered in turn here, so no opening answer lands after a click.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            PersonalHomepageActivity activity = Robolectric.buildActivity(PersonalHomepageActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            StandInServer.idleUntil(() -> activity.homepageInfo != null);
            return activity;
        } finally {
            RxJavaPlugins.reset();
        }
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String fansAfterReload(PersonalHomepageActivity activity, String expected) {
        // Waits for this reload's own answer, so no late answer overrides a later click.
        activity.homepageInfo = null;
        activity.requestHomepage();
        StandInServer.idleUntil(() -> activity.homepageInfo != null
                && expected.contentEquals(activity.tv_fens_count.getText()));
        return activity.tv_fens_count.getText().toString();
    }

    @Test
    public void followsThenUnfollowsOnlyWhenConfirmed() {
        PersonalHomepageActivity activity = open();
        int fans = Integer.parseInt(activity.tv_fens_count.getText().toString());
        assertEquals("Follow", activity.bt_follow.getText().toString());

        click(activity.bt_follow);
        StandInServer.idleUntil(() -> "Following".contentEquals(activity.bt_follow.getText()));
        fansAfterReload(activity, String.valueOf(fans + 1));

        // Unfollowing asks first: the left button unfollows (the action the popup's cancel
        // callback carries), the right one keeps the follow.
        click(activity.bt_follow);
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView keep = confirm.getContentView().findViewById(R.id.dialog_right);
        assertEquals("Cancel", keep.getText().toString());
        click(keep);
        assertEquals("Following", activity.bt_follow.getText().toString());
        fansAfterReload(activity, String.valueOf(fans + 1));

        click(activity.bt_follow);
        confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView unfollow = confirm.getContentView().findViewById(R.id.dialog_left);
        assertEquals("Unfollow", unfollow.getText().toString());
        click(unfollow);
        StandInServer.idleUntil(() -> "Follow".contentEquals(activity.bt_follow.getText()));
        fansAfterReload(activity, String.valueOf(fans));
    }

    @Test
    public void showsTheLikesTabAndOpensFollowsAndFans() {
        PersonalHomepageActivity activity = open();
        activity.vp_bottom.setCurrentItem(2);
        CommunityListFragment likes = (CommunityListFragment) activity.fragments.get(2);
        StandInServer.idleUntil(() -> likes.listAdapter != null && likes.listAdapter.getData().size() > 0);

        click(activity.tv_follow_count);
        Intent follows = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunityUserActivity.class.getName(), follows.getComponent().getClassName());
        assertEquals(0, follows.getIntExtra(CommunityUserActivity.EXTRA_LIST_TYPE, -1));
        assertEquals(owner, follows.getStringExtra(CommunityUserActivity.EXTRA_UID));
        click(activity.tv_fens_count);
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, fans.getIntExtra(CommunityUserActivity.EXTRA_LIST_TYPE, -1));
    }
}
