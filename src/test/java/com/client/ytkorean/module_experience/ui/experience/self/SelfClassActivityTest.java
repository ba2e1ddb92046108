package com.client.ytkorean.module_experience.ui.experience.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.velridex.client.module_experience.R;
import com.velridex.client.testing.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The self-study list: all videos, the type tabs and their sub-type filter, playing a video. */
@RunWith(RobolectricTestRunner.class)
public class SelfClassActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @Test
    public void filtersBySubTypeAndPlaysAVideo() {
        SelfClassActivity activity = Robolectric.buildActivity(SelfClassActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.videoAdapter.getData().size() == 4);

        // The listening tab (its binding calls onClick) opens its sub types; one of them filters the list.
        activity.onClick(activity.filterBtn3);
        assertEquals(View.VISIBLE, activity.pop22Rv.getVisibility());
        View shortDialogue = activity.pop22Rv.getChildAt(0);
        assertEquals("短对话", ((TextView) shortDialogue.findViewById(R.id.item_tv)).getText().toString());
        shortDialogue.findViewById(R.id.pop22_all).performClick();
        StandInServer.idleUntil(() -> activity.videoAdapter.getData().size() == 1);
        assertEquals("短对话", activity.filterBtn3.getText().toString());
        assertEquals("短对话听力", activity.videoAdapter.getData().get(0).getTitle());

        // A row plays its video in the player on top.
        activity.videoAdapter.getOnItemChildClickListener()
                .onItemChildClick(activity.videoAdapter, activity.mRecycle.getChildAt(0), 0);
        assertTrue(activity.videoPlayer.getCurrentState() >= 0);

        // "All" clears the filter.
        activity.onClick(activity.filterBtn1);
        StandInServer.idleUntil(() -> activity.videoAdapter.getData().size() == 4);
    }

    @Test
    public void loadsTheNextPageWhenTheListEndShows() {
        SelfClassActivity activity = Robolectric.buildActivity(SelfClassActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.videoAdapter.getData().size() == 4);
        // In pages of two: "All" reloads the first page, the list's end asks for the next.
        activity.loadMoreHelper.setPageSize(2);
        activity.onClick(activity.filterBtn1);
        StandInServer.idleUntil(() -> activity.videoAdapter.getData().size() == 2);
        activity.mRecycle.measure(0, 0);
        activity.mRecycle.layout(0, 0, 1080, 4000);
        StandInServer.idleUntil(() -> activity.videoAdapter.getData().size() == 4);
        // The second page follows the first: four different videos.
        assertEquals(4, activity.videoAdapter.getData().stream().map(v -> v.getTitle()).distinct().count());
    }

    @Test
    public void aTabWithoutSubTypesSaysSo() {
        SelfClassActivity activity = Robolectric.buildActivity(SelfClassActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.videoListData != null);
        // Writing has no sub types on the server.
        activity.onClick(activity.filterBtn4);
        assertEquals("暂无对应题型", ShadowToast.getTextOfLatestToast());
    }
}
