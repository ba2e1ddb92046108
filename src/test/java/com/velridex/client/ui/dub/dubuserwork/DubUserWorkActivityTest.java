package com.velridex.client.ui.dub.dubuserwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dub.dubuserwork.userworklist.DubUserWorkSubFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Works by tag: the play types become tags and the first page lists the works of the first content type. */
@RunWith(RobolectricTestRunner.class)
public class DubUserWorkActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tagsAndTheFirstContentTypesWorksShow() {
        DubUserWorkActivity activity = Robolectric.buildActivity(DubUserWorkActivity.class).setup().get();
        StandInServer.idleUntil(() -> !activity.fragments.isEmpty());
        assertEquals("动漫", activity.tagAdapter.getData().get(0).getText());
        assertEquals("热血", activity.subTagAdapter.getData().get(0).getContentTypeName());

        DubUserWorkSubFragment page = (DubUserWorkSubFragment) activity.fragments.get(0);
        StandInServer.idleUntil(() -> page.adapter != null && !page.adapter.getData().isEmpty());
        for (PopularVideoBean.DataBean.VideoUserWorksBean work : page.adapter.getData()) {
            assertEquals(11, work.getContentType().getId());
        }
    }
}
