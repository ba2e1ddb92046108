package com.velridex.client.ui.my.username;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.client.ytkorean.foreignlogin.api.ForeignLoginService;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.velridex.client.testing.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Editing the nickname: the new name is saved on the server; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditNameActivityTest {
    private ForeignLoginService login;

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        login = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ForeignLoginService.class);
        String phone = "13900000733";
        StandInServer.signIn(server, phone);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void theNewNameIsSavedAndAnEmptyOneRefused() {
        Intent intent = new Intent().putExtra("username", "old");
        EditNameActivity activity = Robolectric.buildActivity(EditNameActivity.class, intent).setup().get();
        assertEquals("old", activity.editName.getText().toString());

        activity.editName.setText("  ");
        activity.tvRight.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Butter Knife's debounced click listener takes clicks again once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        activity.editName.setText("さくら");
        activity.tvRight.performClick();
        StandInServer.idleUntil(activity::isFinishing);
        assertEquals("さくら", login.getUser().blockingFirst().getData().getNickName());
        assertTrue(activity.isFinishing());
    }
}
