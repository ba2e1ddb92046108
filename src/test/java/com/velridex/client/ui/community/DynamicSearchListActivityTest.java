package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CommunitySearchRecord;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.DynamicSearchListActivity;
import com.velridex.client.ui.community.fragment.CommunityListFragment;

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

/** Community search: hot searches first; a search shows topics, users and posts and is kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class DynamicSearchListActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        CommunityTestLogin.as(server, "13800000002");
    }

    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The database is a process-wide singleton on this test's file: close it, as AppDatabaseTest does.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
    }

    @Test
    public void opensOnTheHistoryAndHotSearchesWithoutLoadingPosts() {
        io.reactivex.Completable.fromAction(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getCommunitySearchRecordDao().insert(new CommunitySearchRecord("假名"))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
        DynamicSearchListActivity activity = Robolectric.buildActivity(DynamicSearchListActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.hotAdapter.getData().size() > 0 && activity.historyAdapter.getData().size() > 0);

        assertTrue(activity.rl_history.isShown());
        assertTrue(activity.rl_hot.isShown());
        // No keyword: neither post page asks for a list (a topic list of topic -1 answers "话题不存在").
        for (Object page : activity.fragments) {
            assertFalse(((CommunityListFragment) page).presenter.taggedDisposables.containsKey("loadCommunityList"));
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchesTopicsUsersAndPostsAndKeepsTheQuery() {
        DynamicSearchListActivity activity = Robolectric.buildActivity(DynamicSearchListActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.hotAdapter.getData().size() > 0);

        activity.et.setText("五十音");
        activity.bt_search.performClick();

        CommunityListFragment posts = (CommunityListFragment) activity.fragments.get(0);
        StandInServer.idleUntil(() -> posts.listAdapter.getData().size() > 0);
        assertTrue(posts.listAdapter.getData().get(0).getContent().contains("五十音"));
        StandInServer.idleUntil(() -> AppDatabase.getInstance(activity).getCommunitySearchRecordDao().getAll().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .blockingGet().stream().anyMatch(r -> "五十音".equals(r.content)));
    }

    @Test
    public void clearingTheHistoryHidesIt() {
        io.reactivex.Completable.fromAction(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getCommunitySearchRecordDao().insert(new CommunitySearchRecord("假名"))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
        DynamicSearchListActivity activity = Robolectric.buildActivity(DynamicSearchListActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.historyAdapter.getData().size() > 0);

        activity.bt_history_all.performClick();

        StandInServer.idleUntil(() -> !activity.rl_history.isShown());
        assertEquals(0, AppDatabase.getInstance(activity).getCommunitySearchRecordDao().getAll()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().size());
    }
}
