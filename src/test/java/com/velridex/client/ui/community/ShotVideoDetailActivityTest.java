package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.event.VideoProgressEvent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velridex.client.R;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.CommunityDynamicDetailActivity;
import com.velridex.client.ui.community.activity.ShotVideoDetailActivity;
import com.velridex.client.ui.community.widgets.CommentDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

/** Short-video pager, opened from a video post: like, double-tap like, paging, watch progress, follow, comments. */
@RunWith(RobolectricTestRunner.class)
public class ShotVideoDetailActivityTest {
    private ApiServer server;
    private ActivityController<ShotVideoDetailActivity> controller;

    @Before
    public void setUp() {
        server = StandInServer.start();
        CommunityTestLogin.as(server, "13800000004");
    }

    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The pager as a video post opens it (from the post's detail, signed in with this phone, or signed out with none). */
    private ShotVideoDetailActivity open(String phone, boolean pageOneFirst) {
        if (phone == null) BaseApplication.token = "";
        else CommunityTestLogin.as(server, phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDynamicDetailActivity.class);
        intent.putExtra("id", 4);
        CommunityDynamicDetailActivity post = Robolectric.buildActivity(CommunityDynamicDetailActivity.class, intent).setup().get();
        CommunityTestLogin.settle();
        StandInServer.idleUntil(() -> post.dynamicBean != null);
        ShotVideoDetailActivity.start(post, post.dynamicBean);
        // The screen's two opening calls (count the play, then ask for more videos) are sent in
        // turn and answered at once; or, as they leave the screen on two threads, page 1 first.
        List<Runnable> calls = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> pageOneFirst ? Schedulers.from(calls::add) : Schedulers.trampoline());
        try {
            controller = Robolectric.buildActivity(ShotVideoDetailActivity.class,
                    Shadows.shadowOf(post).getNextStartedActivity()).setup();
        } finally {
            RxJavaPlugins.reset();
        }
        if (pageOneFirst) {
            new Thread(calls.get(1)).start();
            LockSupport.parkNanos(300_000_000L);
            new Thread(calls.get(0)).start();
        }
        CommunityTestLogin.settle();
        return controller.get();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The furthest watch progress the server holds for the signed-in user on this post. */
    private int progress(int id) {
        return StandInServer.get(server, "api/dynamic/videoProgress?id=" + id + "&progress=0").get("data").getAsInt();
    }

    private static MotionEvent touch(long at, int action) {
        return MotionEvent.obtain(at, at, action, 300, 600, 0);
    }

    @Test
    public void showsTheVideoAndLikesIt() {
        ShotVideoDetailActivity activity = open("13800000004", false);
        CommunityBean video = activity.beanList.get(0);
        boolean liked = video.isZan();

        activity.getViewHolder(0).getLikeButton().performClick();

        assertEquals(!liked, video.isZan());
        int want = liked ? 0 : 1;
        StandInServer.idleUntil(() -> StandInServer.get(server, "api/dynamic/detail?id=4")
                .getAsJsonObject("data").get("likeState").getAsInt() == want);
    }

    @Test
    public void signedOutTheOpenedVideoShowsOnce() {
        ShotVideoDetailActivity activity = open(null, true);
        StandInServer.idleUntil(() -> activity.beanList.size() > 1);
        assertEquals(1, activity.beanList.stream().filter(v -> v.getId() == 4).count());
    }

    @Test
    public void pagesThroughMoreVideosAndKeepsTheWatchProgress() {
        ShotVideoDetailActivity activity = open("13800000003", false);
        // More videos come after the one opened, which is not among them again.
        StandInServer.idleUntil(() -> activity.beanList.size() == 3);
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.beanList.stream().filter(v -> v.getId() == 4).count());

        EventBus.getDefault().post(new VideoProgressEvent(40, 5000));
        assertEquals(40, activity.getViewHolder(0).getProgressSeekBar().getProgress());
        activity.viewPager.setCurrentItem(1);
        // The third video from the end (here the first) asked for the next page.
        assertEquals(2, activity.pageIndex);
        // Other tests may post newer videos, so each page's post is read from the pager.
        StandInServer.idleUntil(() -> progress(activity.beanList.get(0).getId()) >= 40);

        activity.viewPager.setCurrentItem(2);
        assertEquals("@" + activity.beanList.get(2).getNikeName(), activity.getViewHolder(2).getNameText().getText().toString());
        EventBus.getDefault().post(new VideoProgressEvent(60, 5000));
        activity.viewPager.setCurrentItem(1);
        assertEquals(1, activity.currentPos);
        StandInServer.idleUntil(() -> progress(activity.beanList.get(2).getId()) >= 60);

        // Back waits for the progress of the video on screen to be saved, then closes.
        EventBus.getDefault().post(new VideoProgressEvent(80, 5000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        StandInServer.idleUntil(activity::isFinishing);
        // The answer to the last page change's save can close the screen before the back save lands.
        StandInServer.idleUntil(() -> progress(activity.beanList.get(1).getId()) == 80);
    }

    @Test
    public void aVideoLeftBeforeItPlaysGetsNoProgressOfTheLastOne() {
        ShotVideoDetailActivity activity = open("13800000002", false);
        StandInServer.idleUntil(() -> activity.beanList.size() == 3);
        activity.viewPager.setCurrentItem(1);
        EventBus.getDefault().post(new VideoProgressEvent(50, 5000));
        activity.viewPager.setCurrentItem(2);

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        StandInServer.idleUntil(() -> progress(activity.beanList.get(1).getId()) == 50);
        assertEquals(0, progress(activity.beanList.get(2).getId()));
    }

    @Test
    public void aDoubleTapLikesTheVideoOnce() {
        ShotVideoDetailActivity activity = open("13800000001", false);
        CommunityBean video = activity.beanList.get(0);
        assertFalse(video.isZan());
        int hearts = activity.rootLayout.getChildCount();

        long t = SystemClock.uptimeMillis();
        View.OnTouchListener pager = Shadows.shadowOf(activity.viewPager).getOnTouchListener();
        pager.onTouch(activity.viewPager, touch(t, MotionEvent.ACTION_DOWN));
        pager.onTouch(activity.viewPager, touch(t + 50, MotionEvent.ACTION_UP));
        pager.onTouch(activity.viewPager, touch(t + 150, MotionEvent.ACTION_DOWN));
        pager.onTouch(activity.viewPager, touch(t + 200, MotionEvent.ACTION_UP));

        assertEquals(hearts + 1, activity.rootLayout.getChildCount());
        StandInServer.idleUntil(video::isZan);
        assertEquals(1, StandInServer.get(server, "api/dynamic/detail?id=4").getAsJsonObject("data").get("likeState").getAsInt());
        assertTrue(activity.getViewHolder(0).getLikeButton().isLiked());
    }

    @Test
    public void followsTheAuthorAndCommentsInTheSheet() {
        ShotVideoDetailActivity activity = open("13800000003", false);
        CommunityBean video = activity.beanList.get(0);
        assertFalse(video.isFollow());

        activity.getViewHolder(0).getFollowButton().performClick();
        StandInServer.idleUntil(video::isFollow);
        assertEquals(1, StandInServer.get(server, "api/userhome/info?uid=" + video.getUid())
                .getAsJsonObject("data").get("focuState").getAsInt());
        assertEquals(R.drawable.icon1, Shadows.shadowOf(activity.getViewHolder(0).getFollowButton().getDrawable()).getCreatedFromResId());
        idle();
        // Unfollowing asks first; its left button is the one that unfollows.
        activity.getViewHolder(0).getFollowButton().performClick();
        Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.dialog_left).performClick();
        StandInServer.idleUntil(() -> !video.isFollow());
        idle();

        activity.getViewHolder(0).getCommentButton().performClick();
        CommunityTestLogin.settle();
        CommentDialog sheet = activity.commentDialog;
        // The sheet opens on its comment list; a comment's replies open on a tap.
        assertTrue(sheet.refreshLayout.isShown());
        assertFalse(sheet.commentDetailLayout.isShown() || sheet.replyRefreshLayout.isShown());
        String text = "いい発音" + System.nanoTime() % 1000;
        sheet.inputEditText.setText(text);
        sheet.getView().findViewById(R.id.bt_answer).performClick();

        StandInServer.idleUntil(() -> sheet.commentAdapter.getData().size() > 0
                && text.equals(sheet.commentAdapter.getData().get(0).getContent()));
        assertEquals(text, StandInServer.get(server, "api/dynamic/comment/list?did=4&sort=0&page=1&size=10")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void backOnThePostItsVideoKeepsThePlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDynamicDetailActivity.class);
        intent.putExtra("id", 4);
        ActivityController<CommunityDynamicDetailActivity> post = Robolectric.buildActivity(CommunityDynamicDetailActivity.class, intent).setup();
        CommunityTestLogin.settle();
        StandInServer.idleUntil(() -> post.get().dynamicBean != null);
        ShotVideoDetailActivity.start(post.get(), post.get().dynamicBean);
        post.pause();
        controller = Robolectric.buildActivity(ShotVideoDetailActivity.class, Shadows.shadowOf(post.get()).getNextStartedActivity()).setup();
        CommunityTestLogin.settle();

        // Back: the pager pauses, the post resumes and starts its video, then the pager goes.
        controller.get().finish();
        controller.pause();
        post.resume();
        controller.stop().destroy();
        controller = null;

        assertSame(post.get().videoPlayer, GSYVideoManager.instance().listener());
    }
}
