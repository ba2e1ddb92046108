package com.velridex.client.ui.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.velridex.client.R;
import com.velridex.client.module.recommend.HomeSongBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui._test.TestActivity;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.ui.my.MeService;
import com.velridex.client.ui.my.usermessage.UserMessageActivity;
import com.velridex.client.ui.recommend.adapter.HomeSongAdapter;
import com.velridex.client.ui.recommend.popular.RecommendPopularFragment;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.widgets.HomeBannerIndicatorView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiServer;

/** The recommend tab's top bar: the unread dot and launcher badge, the kana map, the study box, messages. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        BaseApplication.token = "";
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
        SharedPreferenceUtil.getInstance().put("redPoint", 0);
    }

    private static RecommendFragment open(TestActivity host) {
        RecommendFragment fragment = new RecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static Intent click(TestActivity host, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private static int lastBadge() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void showsTheUnreadDotAndBadgeAndOpensItsPages() {
        StandInServer.signIn(server, "13800000001");
        int unread = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class)
                .getPushCount(1).blockingFirst().getData().getAll();
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecommendFragment fragment = open(host);
        StandInServer.idleUntil(() -> lastBadge() == unread);
        assertEquals(View.VISIBLE, fragment.tvMessage.getVisibility());
        assertEquals(unread, (int) SharedPreferenceUtil.getInstance().get("redPoint", 0));

        Intent kana = click(host, fragment.fiftyMap);
        assertEquals(WebViewActivity.class.getName(), kana.getComponent().getClassName());
        assertEquals("https://lessons.example/static/appPage/50kana/index.html", kana.getStringExtra("webUrl"));
        assertFalse(kana.getBooleanExtra("showTitle", true));
        Intent box = click(host, fragment.studyBox);
        assertEquals("https://lessons.example/static/tool/index.html", box.getStringExtra("webUrl"));
        assertEquals("百宝箱", box.getStringExtra("webTitle"));
        assertEquals(UserMessageActivity.class.getName(),
                click(host, fragment.llMessage).getComponent().getClassName());
    }

    @Test
    public void signedOutTheDotIsHiddenAndMessagesAskForALogin() {
        SharedPreferenceUtil.getInstance().put("redPoint", 5);
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecommendFragment fragment = open(host);
        assertEquals(View.GONE, fragment.tvMessage.getVisibility());
        assertEquals(OneLoginActivity.class.getName(),
                click(host, fragment.llMessage).getComponent().getClassName());
    }

    @Test
    public void withNotificationsOffTheSettingsPromptComesTwiceAtMost() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        SharedPreferenceUtil.getInstance().putNotClear("notificationCount", 0);
        for (int shown = 1; shown <= 3; shown++) {
            TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
            PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            open(host);
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (shown <= 2) {
                prompt.getContentView().findViewById(R.id.tv_back).performClick();
                assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",
                        shadowOf(host).getNextStartedActivity().getAction());
            } else {
                assertSame(before, prompt);
            }
        }
        assertEquals(2, (int) SharedPreferenceUtil.getInstance().getNotClear("notificationCount", 0));
        shadowOf(manager).setNotificationsEnabled(true);
    }

    @Test
    public void aSongRowBoundAgainShowsItsLearnersOnce() {
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecommendPopularFragment popular = (RecommendPopularFragment) open(host).fragments.get(0);
        StandInServer.idleUntil(() -> popular.songAdapter != null && popular.songAdapter.getItemCount() > 0);
        HomeSongAdapter songs = popular.songAdapter;
        int learners = Math.min(5, ((HomeSongBean) songs.getItem(0)).getUserIcons().length);
        assertTrue(learners > 0);

        // A refreshed or scrolled list binds a row's holder again.
        RecyclerView.ViewHolder row = songs.createViewHolder(popular.songRecycler, songs.getItemViewType(0));
        songs.bindViewHolder(row, 0);
        songs.bindViewHolder(row, 0);
        assertEquals(learners, ((ViewGroup) row.itemView.findViewById(R.id.head_container)).getChildCount());
    }

    private static HomeBannerIndicatorView indicator(TestActivity host) {
        return LayoutInflater.from(host).inflate(R.layout.item_recommed_small_ad, null).findViewById(R.id.mHomeBannerIndicatorView);
    }

    @Test
    public void aBannerIndicatorBoundAfterItsLayoutTakesTheSizeOfItsDots() {
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST);
        HomeBannerIndicatorView boundFirst = indicator(host);
        boundFirst.bindViewPager(pager, 3);
        boundFirst.measure(width, height);

        // The banners arrive after the row has been laid out.
        HomeBannerIndicatorView boundLater = indicator(host);
        boundLater.measure(width, height);
        boundLater.layout(0, 0, boundLater.getMeasuredWidth(), boundLater.getMeasuredHeight());
        boundLater.bindViewPager(pager, 3);
        boundLater.measure(width, height);
        assertEquals(boundFirst.getMeasuredWidth(), boundLater.getMeasuredWidth());
    }
}
