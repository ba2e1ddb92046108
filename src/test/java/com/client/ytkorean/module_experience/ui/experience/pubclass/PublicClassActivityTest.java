package com.client.ytkorean.module_experience.ui.experience.pubclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

    @Test
    public void anUnknownVideoSaysSo() {
        PublicClassActivity activity = open(99);
        StandInServer.idleUntil(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, activity.videoDetail);
    }
}
