package com.velridex.client.ui.fiftytones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyTitleBean;
import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListActivity;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordLinePracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The study list: three sections of lines; a line opens its test or its study screen. */
@RunWith(RobolectricTestRunner.class)
public class FiftyStudyListActivityTest {

    @Before
    public void setUp() {
        FiftyLogin.asNewUser(StandInServer.start());
    }

    @Test
    public void showsTheSectionsAndOpensALinesTestAndStudy() {
        FiftyStudyListActivity activity = Robolectric.buildActivity(FiftyStudyListActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.adapter.getData().size() == 30);
        assertEquals("清音", ((FiftyTitleBean) activity.adapter.getData().get(0)).getTitle());
        assertEquals("浊音", ((FiftyTitleBean) activity.adapter.getData().get(12)).getTitle());
        assertEquals("拗音", ((FiftyTitleBean) activity.adapter.getData().get(18)).getTitle());
        shadowOf(Looper.getMainLooper()).idle();

        View row = activity.rvStudyList.findViewHolderForAdapterPosition(2).itemView;
        row.findViewById(R.id.mPractice).performClick();
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(FiftyWordLinePracticeActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(2, test.getIntExtra("lineId", 0));
        assertEquals("か", test.getStringExtra("title"));

        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.mStudy).performClick();
        Intent study = shadowOf(activity).getNextStartedActivity();
        assertEquals(FiftyWordStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(2, study.getIntExtra("id", 0));
    }
}
