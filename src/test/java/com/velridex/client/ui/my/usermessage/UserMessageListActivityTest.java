package com.velridex.client.ui.my.usermessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/**
 * Messages: the centre shows the unread counts and opens the comment list; a tapped comment is
 * marked read and opens the commented work.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMessageListActivityTest {

    @Before
    public void setUp() {
        ApiServer server = StandInServer.start();
        String phone = "13800000001";
        StandInServer.signIn(server, phone);
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    @Test
    public void theCentreOpensTheCommentsAndACommentOpensItsWork() {
        UserMessageActivity centre = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        StandInServer.idleUntil(() -> centre.tvUnread.getText().length() > 0);
        centre.findViewById(com.velridex.client.R.id.ll_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("type", 0));

        UserMessageListActivity list = Robolectric.buildActivity(UserMessageListActivity.class, intent).setup().visible().get();
        assertEquals("Comments", list.tvTitle.getText().toString());
        // The first load is an auto refresh posted 100 ms after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StandInServer.idleUntil(() -> list.adapter.getDataList().size() > 0);
        // The newest comment is on a post; the first comment on a work (type 1) opens the work.
        int work = 0;
        while (list.adapter.getItem(work).getType() != 1) {
            work++;
        }
        list.onItemClick(list.rvMessage, work);
        assertEquals(1, list.adapter.getItem(work).getStatus());
        StandInServer.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(DubFailarmyWorkListActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
