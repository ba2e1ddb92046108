package com.velridex.client.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.velridex.client.R;
import com.velridex.client.testing.StandInServer;
import com.velridex.client.ui._test.TestActivity;
import com.velridex.client.ui.init.InitActivity;
import com.velridex.client.ui.my.usermessage.UserMessageListActivity;
import com.velridex.client.ui.recommend.RecommendFragment;
import com.velridex.client.ui.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;

/**
 * Push (MyApplication.initPush): an arriving notification is shown, sets the launcher badge and
 * makes the recommend tab fetch its unread count; a tap opens the page the payload names, the
 * message list, or the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private ApiServer server;
    private Application app;
    private PushAgent push;

    @Before
    public void setUp() {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        MyApplication.getInstance().initPush();
        push = PushAgent.getInstance(app);
        BaseApplication.token = "";
    }

    @After
    public void tearDown() {
        BaseApplication.token = "";
    }

    private static UMessage message(int builderId, String custom) {
        UMessage msg = new UMessage();
        msg.title = "新消息";
        msg.text = "有人赞了你的作品";
        msg.builder_id = builderId;
        msg.custom = custom;
        return msg;
    }

    private int lastBadge() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    @Test
    public void anArrivingNotificationIsShownSetsTheBadgeAndTheRedPoint() {
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecommendFragment recommend = new RecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        assertEquals(View.GONE, recommend.tvMessage.getVisibility());

        // Signed in while the tab is open; the user has unread messages on the server.
        StandInServer.signIn(server, "13800000001");
        push.getMessageHandler().dealWithNotificationMessage(app, message(1, "{\"badge\":2}"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.layout.notification_view, shown.contentView.getLayoutId());
        assertEquals(2, lastBadge());
        // The red point: the tab asks the server for the unread count and shows it.
        StandInServer.idleUntil(() -> recommend.tvMessage.getVisibility() == View.VISIBLE);
        StandInServer.idleUntil(() -> lastBadge() > 2);
    }

    @Test
    public void aTapOpensThePageTheMessageListOrTheApp() {
        push.getNotificationClickHandler().launchApp(app,
                message(0, "{\"badge\":1,\"umengActionDomain\":{\"jumpUrl\":\"http://127.0.0.1/event.html\"}}"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("http://127.0.0.1/event.html", shadowOf(web.wvM).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.headAll.getVisibility());

        push.getNotificationClickHandler().launchApp(app, message(0, "{\"badge\":1}"));
        assertEquals(UserMessageListActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A custom action is only logged: its raw payload is not shown.
        push.getNotificationClickHandler().dealWithCustomAction(app, message(0, "{\"badge\":1}"));
        assertNull(ShadowToast.getLatestToast());

        // No payload: the app starts only when none of its screens is open.
        MyActivityManager.instance.finishAll();
        push.getNotificationClickHandler().launchApp(app, message(0, null));
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
