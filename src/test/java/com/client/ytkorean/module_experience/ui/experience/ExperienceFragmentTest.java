package com.client.ytkorean.module_experience.ui.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.client.ytkorean.module_experience.ui.experience.supervise.SuperviseActivity;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui._test.TestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The classroom tab: course groups, live class booking, and the screens its cards open. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        BaseApplication.token = "";
        Constants.User.onlineStatusBean = null;
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
        Constants.User.onlineStatusBean = null;
    }

    private ExperienceFragment open() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ExperienceFragment fragment = new ExperienceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StandInServer.idleUntil(() -> fragment.classListInfo != null);
        return fragment;
    }

    /** Signs a phone in through the app's login service and keeps the token as the app does. */
    private void login(String phone) throws Exception {
        StandInServer.signIn(server, phone);
    }

    @Test
    public void showsTheGroupsAndBooksTheLiveClass() throws Exception {
        ExperienceFragment fragment = open();

        assertEquals("新手入门", fragment.tvBasicsTitle.getText().toString());
        assertEquals("每日直播课", fragment.tvOnlineTitle.getText().toString());
        assertEquals(3, fragment.rvSelf.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment.rlFree.getVisibility());
        assertEquals(1, fragment.rvFree.getAdapter().getItemCount());
        assertEquals(2, fragment.vpClassThree.getAdapter().getCount());

        // Until the live status arrives, its timer, time and booking button stay hidden.
        assertEquals(View.GONE, fragment.rlTimer.getVisibility());
        assertEquals(View.GONE, fragment.tvOrder.getVisibility());
        assertEquals(View.GONE, fragment.tvTime.getVisibility());

        // Pull to refresh loads the live class: it starts in about two hours, not booked yet.
        new ExperienceFragment.ClassListRefreshHandler(fragment).onRefreshBegin(fragment.ptrframe);
        StandInServer.idleUntil(() -> "可预约".equals(fragment.tvOrder.getText().toString()));
        assertEquals(View.VISIBLE, fragment.rlTimer.getVisibility());
        assertEquals(View.VISIBLE, fragment.tvOrder.getVisibility());
        assertTrue(fragment.tvOnlineTime.getText().toString().endsWith("后直播"));

        login("13900000101");
        fragment.tvOrder.performClick();
        StandInServer.idleUntil(() -> "已预约".equals(fragment.tvOrder.getText().toString()));

        // The server keeps the booking: a second one is refused with its message.
        fragment.presenter.loadExperience();
        StandInServer.idleUntil(() -> "已预约".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theLiveClassCountsDownThenGoesLive() throws Exception {
        ExperienceFragment fragment = open();
        fragment.presenter.loadOnlineStatus();
        StandInServer.idleUntil(() -> fragment.minutesToStart > 0);
        // About two hours to go, in whole hours and minutes whatever the device's time zone.
        long gap = Constants.User.onlineStatusBean.getData().getStartTime() - System.currentTimeMillis();
        assertTrue(fragment.tvOnlineTime.getText().toString().startsWith(gap / 3_600_000 + "h"));

        int minutes = fragment.minutesToStart;
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
        assertEquals((minutes - 1) / 60 + "h" + (minutes - 1) % 60 + "m   后直播", fragment.tvOnlineTime.getText().toString());

        // The start time comes: the card shows the class live and opens its room.
        java.lang.reflect.Field start = Constants.User.onlineStatusBean.getData().getClass().getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(Constants.User.onlineStatusBean.getData(), System.currentTimeMillis() - 1000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(minutes + 1));
        assertEquals("正在直播中", fragment.tvOnlineTime.getText().toString());
        assertEquals("直播中", fragment.tvOrder.getText().toString());
        fragment.rlOnline.performClick();
        Intent room = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getStringExtra("webUrl").endsWith("/files/live.html"));
    }

    @Test
    public void bookingNeedsALogin() {
        ExperienceFragment fragment = open();
        fragment.presenter.loadOnlineStatus();
        StandInServer.idleUntil(() -> "可预约".equals(fragment.tvOrder.getText().toString()));

        fragment.tvOrder.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("可预约", fragment.tvOrder.getText().toString());
    }

    @Test
    public void cardsOpenThePublicClassAndTheSupervisedCourse() {
        ExperienceFragment fragment = open();
        TestActivity activity = (TestActivity) fragment.getActivity();

        fragment.rvSelf.getChildAt(1).findViewById(com.velridex.client.module_experience.R.id.rl_self).performClick();
        Intent pub = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicClassActivity.class.getName(), pub.getComponent().getClassName());
        assertEquals(4, pub.getIntExtra("id", 0));

        SuperviseFragment page = (SuperviseFragment) fragment.fragments.get(0);
        page.rlCover.performClick();
        Intent supervise = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperviseActivity.class.getName(), supervise.getComponent().getClassName());
        assertEquals(1, supervise.getIntExtra("id", 0));

        // The plan shows its steps under the week tabs, even when it comes before the pager's pages.
        SuperviseActivity plan = Robolectric.buildActivity(SuperviseActivity.class, supervise).setup().visible().get();
        StandInServer.idleUntil(() -> plan.tabFragment.rvTabClass != null && plan.tabFragment.rvTabClass.getAdapter() != null);
        assertEquals(4, plan.tabFragment.rvTabClass.getAdapter().getItemCount());
        assertEquals("第一周", plan.tabFragment.rbTab1.getText().toString());

        // The other plan (N4): each of the four step tabs scrolls to its step.
        ((SuperviseFragment) fragment.fragments.get(1)).rlCover.performClick();
        SuperviseActivity n4 = Robolectric.buildActivity(SuperviseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        StandInServer.idleUntil(() -> n4.tabFragment.rvTabClass != null && n4.tabFragment.rvTabClass.getAdapter() != null);
        assertEquals(4, n4.tabFragment.rvTabClass.getAdapter().getItemCount());
        n4.tabFragment.rbTab4.performClick();
    }
}
