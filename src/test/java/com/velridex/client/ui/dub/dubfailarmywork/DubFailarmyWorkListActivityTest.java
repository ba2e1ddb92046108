package com.velridex.client.ui.dub.dubfailarmywork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dub.DubLogin;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The works feed opened as the material preview opens it: the sticky event names a work, which loads from the server. */
@RunWith(RobolectricTestRunner.class)
public class DubFailarmyWorkListActivityTest {

    @Before
    public void setUp() {
        DubLogin.asNewUser(StandInServer.start());
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
        BaseApplication.token = "";
    }

    @Test
    public void theTappedWorkLoadsIntoTheFeed() {
        EventBus.getDefault().postSticky(new DubWorkListDataEvent(1, 1, false));
        DubFailarmyWorkListActivity activity = Robolectric.buildActivity(DubFailarmyWorkListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        StandInServer.idleUntil(() -> activity.getWorkAdapter().getData().size() > 0);
        assertEquals(1, activity.getCurrentWork().getId());
    }
}
