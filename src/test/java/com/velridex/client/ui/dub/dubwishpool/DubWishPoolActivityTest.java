package com.velridex.client.ui.dub.dubwishpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The dubbing wish pool: a filled form is sent to the server and the success page follows; a blank work name is refused. */
@RunWith(RobolectricTestRunner.class)
public class DubWishPoolActivityTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    /** Lets Butter Knife's click debouncing re-enable clicks, so later tests' taps are not swallowed. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFilledWishIsSentAndTheSuccessPageShows() {
        DubWishPoolActivity activity = Robolectric.buildActivity(DubWishPoolActivity.class).setup().get();
        assertEquals("配音许愿池", activity.tvTitle.getText().toString());
        activity.etName.setText("千与千寻");
        activity.etRole.setText("千寻");
        activity.etScene.setText("隧道");
        activity.tvGoWish.performClick();

        StandInServer.idleUntil(() -> activity.layoutCommitSucc.getVisibility() == View.VISIBLE);
        assertEquals("许愿成功！", activity.tvTitle.getText().toString());
        assertEquals(View.GONE, activity.layoutEdit.getVisibility());
    }

    @Test
    public void aBlankWorkNameIsRefusedBeforeAnyRequest() {
        DubWishPoolActivity activity = Robolectric.buildActivity(DubWishPoolActivity.class).setup().get();
        activity.etRole.setText("千寻");
        activity.etScene.setText("隧道");
        activity.tvGoWish.performClick();

        assertEquals("请输入作品名", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, activity.layoutEdit.getVisibility());
    }
}
