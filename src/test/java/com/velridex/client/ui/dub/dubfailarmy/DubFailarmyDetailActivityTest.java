package com.velridex.client.ui.dub.dubfailarmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubFailarmyDetailListBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dub.dubfailarmy.partslist.DubFailarmyDetailListFragment;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A collection as the dubbing home opens it: its header, one tab and page per part (each with its part's videos), and a video opening its preview. */
@RunWith(RobolectricTestRunner.class)
public class DubFailarmyDetailActivityTest {
    private ActivityController<DubFailarmyDetailActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        // Closed: an answer or a cover that lands after the test would otherwise lay out this window
        // while the next test starts, before Robolectric has its application.
        controller.pause().stop().destroy();
    }

    @Test
    public void headerPartsAndAVideoOpeningItsPreview() {
        Intent intent = new Intent(BaseApplication.getContext(), DubFailarmyDetailActivity.class).putExtra("faildId", 1);
        controller = Robolectric.buildActivity(DubFailarmyDetailActivity.class, intent).setup();
        DubFailarmyDetailActivity activity = controller.get();
        StandInServer.idleUntil(() -> activity.mViewPager.getAdapter() != null);
        assertEquals("热血番名场面", activity.tvTitle.getText().toString());
        assertEquals("热血番名场面配音合集", activity.tvDesc.getText().toString());
        assertTrue(activity.tvPlayCount.getText().toString().matches("[1-9]\\d*次配音"));
        // Two parts: two tabs, two pages.
        assertEquals(View.VISIBLE, activity.mCustomSlidingTabLayout.getVisibility());
        assertEquals("上篇", activity.mCustomSlidingTabLayout.getTitleView(0).getText().toString());
        assertEquals("下篇", activity.mCustomSlidingTabLayout.getTitleView(1).getText().toString());
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) activity.mViewPager.getAdapter();
        assertEquals(2, pages.getCount());

        DubFailarmyDetailListFragment page = (DubFailarmyDetailListFragment) pages.getItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        StandInServer.idleUntil(() -> !page.adapter.getData().isEmpty());
        RecyclerView list = page.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        DubFailarmyDetailListBean.DataBean video = page.adapter.getData().get(0);
        View cell = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(video.getTitle(), ((TextView) cell.findViewById(R.id.tv_title)).getText().toString());
        cell.findViewById(R.id.ll_content).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video.getId(), next.getIntExtra("videoId", 0));

        // The second tab shows the second part's videos.
        activity.mViewPager.setCurrentItem(1);
        DubFailarmyDetailListFragment second = (DubFailarmyDetailListFragment) pages.getItem(1);
        StandInServer.idleUntil(() -> second.adapter != null && !second.adapter.getData().isEmpty());
        assertEquals("热血番名场面 下篇 片段", second.adapter.getData().get(0).getTitle());
    }

    @Test
    public void anUnknownCollectionShowsTheServersMessage() {
        Intent intent = new Intent(BaseApplication.getContext(), DubFailarmyDetailActivity.class).putExtra("faildId", 9999);
        controller = Robolectric.buildActivity(DubFailarmyDetailActivity.class, intent).setup();
        DubFailarmyDetailActivity activity = controller.get();
        StandInServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("合集不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.mViewPager.getAdapter());
    }
}
