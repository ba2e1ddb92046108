package com.velridex.client.ui.courserefuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.init.InitApiFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Course booking: the level step leads on to the booking; a chosen time is booked and the list shows the courses. */
@RunWith(RobolectricTestRunner.class)
public class BookCourseActivityTest {

    @Before
    public void setUp() {
        StandInServer.signIn(StandInServer.start(), "13911113333");
        // The app reads its configuration at launch (InitActivity); the rows read its booking switch.
        InitApiFactory.getAppConfig().subscribe(AppConfigUtils::saveAppConfig);
        StandInServer.idleUntil(() -> AppConfigUtils.getAppConfigData().getCourseRefuel() != null);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void choosingALevelEnablesNextWhichOpensTheBooking() {
        ReferenceBasisA activity = Robolectric.buildActivity(ReferenceBasisA.class).setup().get();
        TextView next = activity.findViewById(R.id.tv_next);
        assertFalse(next.isClickable());
        ((RadioButton) activity.rgIetls.getChildAt(1)).setChecked(true);
        assertTrue(next.isClickable());
        next.performClick();
        assertEquals(CustomCourseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChosenTimeIsBookedAndTheCoursesAreListedUnderMyBooking() {
        CustomCourseActivity custom = Robolectric.buildActivity(CustomCourseActivity.class).setup().get();
        StandInServer.idleUntil(() -> custom.tvNext.getVisibility() == View.VISIBLE);
        assertEquals("Choose a time", custom.tvNext.getText().toString());
        custom.tvNext.performClick();
        shadowOf(getMainLooper()).idle();
        custom.chooseTimeDialog.findViewById(R.id.tv_commit).performClick();
        StandInServer.idleUntil(custom::isFinishing);
        assertEquals(BookCourseActivity.class.getName(), shadowOf(custom).getNextStartedActivity().getComponent().getClassName());

        BookCourseActivity activity = Robolectric.buildActivity(BookCourseActivity.class).setup().get();
        StandInServer.idleUntil(() -> activity.adapter.getData().size() > 1);
        assertEquals(View.VISIBLE, activity.mRecyclerView.getVisibility());
        assertEquals(5, activity.adapter.getData().size());
        assertEquals("去上课", ((TextView) activity.mRecyclerView.getChildAt(1).findViewById(R.id.tv_btn)).getText().toString());
    }
}
