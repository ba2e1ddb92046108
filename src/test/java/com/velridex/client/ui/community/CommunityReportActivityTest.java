package com.velridex.client.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.community.activity.CommunityReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Report: a reason is picked, text typed, the report is sent and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class CommunityReportActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        CommunityTestLogin.as(server, "13800000001");
    }

    private CommunityReportActivity open(int type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityReportActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(CommunityReportActivity.class, intent).setup().get();
    }

    /** Lets Butter Knife's click debouncer re-enable clicks, which it does on the next main-loop turn. */
    @After
    public void tearDown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsAPostWithTheChosenReasonAndCloses() {
        CommunityReportActivity activity = open(2, "2");
        RecyclerView reasons = activity.findViewById(R.id.rv_reason);
        assertEquals(9, reasons.getAdapter().getItemCount());
        reasons.getChildAt(1).performClick();
        assertEquals(activity.getString(R.string.community_report_reason_2), activity.reasonAdapter.getSelectedReason());
        activity.et.setText("广告");

        activity.findViewById(R.id.bt_publish).performClick();

        StandInServer.idleUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.community_publish_toast_5), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportingAPostThatIsGoneShowsTheServersMessageAndStays() {
        CommunityReportActivity activity = open(2, "999");

        activity.findViewById(R.id.bt_publish).performClick();

        StandInServer.idleUntil(() -> "动态不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
