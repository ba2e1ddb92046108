package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.CommunityDynamicDetailActivity;
import com.velridex.client.ui.community.activity.CommunityReportActivity;
import com.velridex.client.ui.community.activity.ShotVideoDetailActivity;
import com.velridex.client.ui.community.fragment.CommunityFragment;
import com.velridex.client.ui.community.fragment.CommunityListFragment;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.velridex.client.ui.social.SocialPicDetailActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The post feed as its hosts show it: follow, like, open, pictures, video, delete one's own. */
@RunWith(RobolectricTestRunner.class)
public class CommunityListFragmentTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The recommended feed of the community tab, opened as the main screen opens it. */
    private CommunityListFragment recommendedFeed() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.btCircle.performClick();
        CommunityTestLogin.settle();
        CommunityListFragment feed = (CommunityListFragment) ((CommunityFragment) main.fragments.get(2)).pages.get(0);
        StandInServer.idleUntil(() -> feed.listAdapter.getData().size() > 5);
        return feed;
    }

    /** The row that shows this post (the list laid out tall enough to hold every row). */
    private static View row(CommunityListFragment feed, int postId) {
        int at = 0;
        while (feed.listAdapter.getData().get(at).getId() != postId) at++;
        feed.rv_community.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        feed.rv_community.layout(0, 0, 1080, 20000);
        return feed.rv_community.findViewHolderForAdapterPosition(at).itemView;
    }

    private static int focus(ApiServer server, String uid) {
        return StandInServer.get(server, "api/userhome/info?uid=" + uid).getAsJsonObject("data").get("focuState").getAsInt();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followsTheAuthorAndLikesThePost() {
        CommunityTestLogin.as(server, "13800000004");
        CommunityListFragment feed = recommendedFeed();
        CommunityBean post = feed.listAdapter.getData().stream().filter(p -> p.getId() == 3).findFirst().get();
        boolean liked = post.isZan();
        String likes = ((TextView) row(feed, 3).findViewById(R.id.tv_zan_count)).getText().toString();

        row(feed, 3).findViewById(R.id.iv_zan).performClick();
        assertNotEquals(likes, ((TextView) row(feed, 3).findViewById(R.id.tv_zan_count)).getText().toString());
        StandInServer.idleUntil(() -> StandInServer.get(server, "api/dynamic/detail?id=3")
                .getAsJsonObject("data").get("likeState").getAsInt() == (liked ? 0 : 1));

        assertFalse(post.isFollow());
        row(feed, 3).findViewById(R.id.bt_follow).performClick();
        StandInServer.idleUntil(post::isFollow);
        assertEquals(1, focus(server, post.getUid()));
        assertEquals(feed.getString(R.string.follow_ing), ((TextView) row(feed, 3).findViewById(R.id.bt_follow)).getText().toString());
        idle();

        // Unfollowing asks first; its left button is the one that unfollows.
        row(feed, 3).findViewById(R.id.bt_follow).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_left).performClick();
        StandInServer.idleUntil(() -> !post.isFollow());
        assertEquals(0, focus(server, post.getUid()));
    }

    @Test
    public void opensThePostItsPictureAndItsVideo() {
        CommunityTestLogin.as(server, "13800000003");
        CommunityListFragment feed = recommendedFeed();
        Activity main = feed.getActivity();

        row(feed, 1).performClick();
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CommunityDynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        idle();

        RecyclerView grid = row(feed, 1).findViewById(R.id.rv_pic);
        grid.getChildAt(0).findViewById(R.id.dy_pic_common).performClick();
        Intent viewer = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SocialPicDetailActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, ((List<?>) viewer.getSerializableExtra("photo_list")).size());
        idle();

        row(feed, 4).findViewById(R.id.rl_video).performClick();
        Intent video = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ShotVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(4, ((CommunityBean) video.getSerializableExtra(ShotVideoDetailActivity.EXTRA_COMMUNITY_BEAN)).getId());
    }

    @Test
    public void aReloadWhileThePageIsOnItsWayShowsEachPostOnce() {
        CommunityTestLogin.as(server, "13800000003");
        CommunityListFragment feed = recommendedFeed();
        int shown = feed.listAdapter.getData().size();

        // Each request is answered at once, its answer left waiting on the main looper: the
        // opening load and the pull-to-refresh both ask for page 1 before either answer is shown.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            feed.getLoadMoreHelper().onRefresh(() -> { feed.loadData(); return null; });
            feed.getLoadMoreHelper().onRefresh(() -> { feed.loadData(); return null; });
        } finally {
            RxJavaPlugins.reset();
        }
        idle();
        assertEquals(shown, feed.listAdapter.getData().size());
        assertEquals(shown, feed.listAdapter.getData().stream().mapToInt(CommunityBean::getId).distinct().count());
    }

    @Test
    public void anotherUsersPostIsReportedNotDeleted() {
        CommunityTestLogin.as(server, "13800000004");
        CommunityListFragment feed = recommendedFeed();

        row(feed, 1).findViewById(R.id.bt_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals(feed.getString(R.string.community_report_title), ((TextView) more.findViewById(R.id.tv_tx)).getText().toString());
        more.findViewById(R.id.bt_report).performClick();

        Intent report = Shadows.shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(CommunityReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("type", 0));
        assertEquals("1", report.getStringExtra("id"));
    }

    @Test
    public void deletesOnesOwnPostFromTheHomepage() {
        String uid = CommunityTestLogin.as(server, "13800000004");
        int id = CommunityTestLogin.post(server, "api/dynamic/add?content=bye" + System.nanoTime() % 1000)
                .getAsJsonObject("data").get("id").getAsInt();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalHomepageActivity.start(host, uid);
        PersonalHomepageActivity home = Robolectric.buildActivity(PersonalHomepageActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        CommunityTestLogin.settle();
        CommunityListFragment posts = (CommunityListFragment) home.fragments.get(0);
        StandInServer.idleUntil(() -> posts.listAdapter.getData().stream().anyMatch(p -> p.getId() == id));

        row(posts, id).findViewById(R.id.bt_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_report).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_right).performClick();

        StandInServer.idleUntil(() -> posts.listAdapter.getData().stream().noneMatch(p -> p.getId() == id));
        assertEquals(404, StandInServer.get(server, "api/dynamic/detail?id=" + id).get("code").getAsInt());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
