package com.velridex.client.ui.my.testplan;

import static org.junit.Assert.assertEquals;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/**
 * The test plan: the answers are saved, and the screen opened again shows them checked.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTestPlanActivityTest {

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        String phone = "13900000821";
        StandInServer.signIn(server, phone);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void savedAnswersShowAgain() {
        MyTestPlanActivity activity = Robolectric.buildActivity(MyTestPlanActivity.class).setup().get();
        activity.rgTarget.check(R.id.rb_target_n3);
        activity.rgMinutes.check(R.id.rb_minutes_30);
        activity.tvSubmit.performClick();
        StandInServer.idleUntil(activity::isFinishing);

        MyTestPlanActivity again = Robolectric.buildActivity(MyTestPlanActivity.class).setup().get();
        StandInServer.idleUntil(() -> again.rgTarget.getCheckedRadioButtonId() != -1);
        assertEquals(R.id.rb_target_n3, again.rgTarget.getCheckedRadioButtonId());
        assertEquals(R.id.rb_minutes_30, again.rgMinutes.getCheckedRadioButtonId());
    }
}
