package com.client.ytkorean.module_experience.ui.experience.pubclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.velridex.client.module_experience.R;
import com.velridex.client.testing.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The public class: the video the card asked for, its tags and ad, the list, share and buy. */
@RunWith(RobolectricTestRunner.class)
public class PublicClassActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
        Constants.User.onlineStatusBean = null;
    }

    @org.junit.After
    public void tearDown() {
        com.client.ytkorean.library_base.base.BaseApplication.token = "";
        Constants.User.onlineStatusBean = null;
    }

    private PublicClassActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicClassActivity.class)
                .putExtra("id", id).putExtra("type", 1);
        return Robolectric.buildActivity(PublicClassActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheVideoAndListsTheOthers() {
        PublicClassActivity activity = open(1);
        StandInServer.idleUntil(() -> activity.videoDetail != null && activity.videoListAdapter != null);

        assertEquals("五十音图入门", activity.tvVideoTitle.getText().toString());
        assertEquals(2, activity.rvVideoTag.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.tvAdTitle.getVisibility());
        assertEquals("日语入门课", activity.tvAdTitle.getText().toString());
        assertEquals(4, activity.videoListAdapter.getData().size());
        assertEquals(1, activity.videoListAdapter.getData().get(0).getItemType());

        // Another video of the list: the page plays its detail.
        activity.videoListAdapter.getOnItemChildClickListener()
                .onItemChildClick(activity.videoListAdapter, activity.rvPublic, 2);
        StandInServer.idleUntil(() -> "听力技巧".equals(activity.tvVideoTitle.getText().toString()));

        activity.tvInfoShare.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("/files/share.html"));

        activity.tvInfoBuy.performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(MvpWebViewActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("webUrl").endsWith("/files/buy.html"));
    }

    private final java.util.List<Object> sent = new java.util.ArrayList<>();

    @org.greenrobot.eventbus.Subscribe
    public void onConsult(com.client.ytkorean.library_base.event.GetWxConfigNewEvent event) {
        sent.add(event);
    }

    @Test
    public void booksTheLiveClassFromTheBannerAndAsksForAConsultant() {
        // The classroom tab has loaded the live class before it opens this page.
        com.client.ytkorean.module_experience.api.ExpService exp = com.client.ytkorean.library_base.net.ApiClient
                .getRetrofit(com.client.ytkorean.library_base.net.BaseHttpUrl.BaseURL.BASE_URL)
                .create(com.client.ytkorean.module_experience.api.ExpService.class);
        StandInServer.signIn(StandInServer.start(), "13900000102");
        Constants.User.onlineStatusBean = exp.getOnlineStatus().blockingFirst();
        PublicClassActivity activity = open(1);
        StandInServer.idleUntil(() -> activity.videoListAdapter != null);
        TextView order = activity.onlineBannerView.findViewById(R.id.tv_order);
        assertEquals("预约", order.getText().toString());
        order.performClick();
        StandInServer.idleUntil(() -> "已预约".equals(order.getText().toString()));
        assertTrue(exp.getOnlineStatus().blockingFirst().getData().isIsAppointment());

        // Consult starts the WeChat consultant flow.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        try {
            activity.tvInfoAsk.performClick();
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        assertEquals(1, sent.size());
    }

    @Test
    public void aVideoAboveTheListTopScrollsBackToIt() {
        PublicClassActivity activity = open(1);
        StandInServer.idleUntil(() -> activity.videoListAdapter != null);
        androidx.recyclerview.widget.LinearLayoutManager list = (androidx.recyclerview.widget.LinearLayoutManager) activity.rvPublic.getLayoutManager();
        layOut(activity);
        activity.rvPublic.scrollToPosition(4);
        layOut(activity);
        activity.scrollToItem(1);
        layOut(activity);
        assertEquals(1, list.findFirstVisibleItemPosition());
    }

    @Test
    public void theBarTakesThePageBackToTheTop() {
        PublicClassActivity activity = Robolectric.buildActivity(PublicClassActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PublicClassActivity.class).putExtra("id", 1).putExtra("type", 1)).setup().visible().get();
        StandInServer.idleUntil(() -> activity.videoListAdapter != null);
        // The list scrolled the header away: the bar sticks to the top and offers the way back.
        activity.mStickyNestedScrollLayout.scrollTo(0, Integer.MAX_VALUE);
        assertEquals("回到顶部", activity.tvTitle.getText().toString());
        activity.tvTitle.performClick();
        assertEquals("", activity.tvTitle.getText().toString());
    }

    private static void layOut(PublicClassActivity activity) {
        activity.rvPublic.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        activity.rvPublic.layout(0, 0, 1080, 200);
    }

    @Test
    public void anUnknownVideoSaysSo() {
        PublicClassActivity activity = open(99);
        StandInServer.idleUntil(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.videoDetail);
    }
}
