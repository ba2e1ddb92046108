package com.velridex.client.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** "More tools": the screen inflates its layout, its binding binds the views, a row opens the store. */
@RunWith(RobolectricTestRunner.class)
public class AllToolActivityTest {

    @Test
    public void listsTheToolsAndOpensTheStorePageOfATappedOne() {
        ActivityController<AllToolActivity> controller = Robolectric.buildActivity(AllToolActivity.class).setup();
        AllToolActivity activity = controller.get();

        assertEquals(activity.getString(R.string.mine_more_tool), activity.tvTitle.getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_all_tool);
        assertEquals(9, list.getAdapter().getItemCount());
        TextView firstName = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals(activity.getString(R.string.mine_tool_rydc), firstName.getText().toString());

        list.getChildAt(1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getString(R.string.mine_tool_ythy_package), store.getDataString());

        activity.findViewById(R.id.iv_left).performClick();
        // Lets Butter Knife's debounced click listener take clicks again (its state is shared).
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
