package com.velridex.client.ui.dub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubplaytyps.typelist.DubPlayTypesListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dubbing home: one tab per content type, each a grid of collections; a collection opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class DubActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsPerContentTypeAndACollectionOpensItsDetail() {
        DubActivity activity = Robolectric.buildActivity(DubActivity.class).setup().get();
        StandInServer.idleUntil(() -> !activity.fragments.isEmpty());
        CustomSlidingTabLayout tabs = activity.ll_tab_container.findViewById(R.id.mCustomSlidingTabLayout);
        assertEquals("热血", tabs.getTitleView(0).getText().toString());

        DubPlayTypesListFragment page = (DubPlayTypesListFragment) activity.fragments.get(0);
        StandInServer.idleUntil(() -> page.adapter != null && !page.adapter.getData().isEmpty());
        RecyclerView list = page.mRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubFailarmyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getIntExtra("faildId", 0) > 0);
    }
}
