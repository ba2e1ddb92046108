package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.DynamicSearchListActivity;
import com.velridex.client.ui.community.fragment.CommunityFragment;
import com.velridex.client.ui.community.fragment.CommunityListFragment;
import com.velridex.client.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The community tab, opened by the main screen's circle button: topics, the feed tabs and the search bar. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = StandInServer.start();
        CommunityTestLogin.as(server, "13800000001");
    }

    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void showsTopicsAndTheFeedAndOpensSearch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.btCircle.performClick();
        CommunityFragment tab = (CommunityFragment) main.fragments.get(2);
        CommunityTestLogin.settle();
        CommunityListFragment recommended = (CommunityListFragment) tab.pages.get(0);

        StandInServer.idleUntil(() -> tab.topicAdapter.getData().size() > 0 && recommended.listAdapter.getData().size() > 0);
        assertEquals(main.getString(R.string.community_tab_dynamic), tab.tab_layout.getTitleView(0).getText().toString());
        assertEquals(View.GONE, tab.bt_topic_more.getVisibility());

        tab.getView().findViewById(R.id.rl_search).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicSearchListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedOutTheFeedsLoadQuietlyAndFollowingShownAfterSignInShowsItsRows() {
        BaseApplication.token = "";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        CommunityFragment tab = (CommunityFragment) main.fragments.get(2);
        CommunityTestLogin.settle();
        CommunityListFragment recommended = (CommunityListFragment) tab.pages.get(0);
        CommunityListFragment following = (CommunityListFragment) tab.pages.get(1);
        StandInServer.idleUntil(() -> recommended.getItemCount() > 0 && following.getLoadMoreHelper().getPageIndex() > 1);
        assertFalse(ShadowToast.showedToast("请先登录"));

        // u1001 follows u1003.
        CommunityTestLogin.as(server, "13800000001");
        main.btCircle.performClick();
        tab.vp_bottom.setCurrentItem(1);
        StandInServer.idleUntil(() -> following.getItemCount() > 0);
    }
}
