package com.client.ytkorean.module_experience.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web page: its address and title, sharing, and the page's JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class MvpWebViewActivityTest {

    @After
    public void tearDown() {
        BaseApplication.token = "";
        Constants.User.userId = "";
    }

    private MvpWebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MvpWebViewActivity.class);
        intent.putExtra("webUrl", "http://127.0.0.1/live.html").putExtra("webTitle", "每日直播课")
                .putExtra("showTitle", true).putExtra("showShareBtn", true);
        return Robolectric.buildActivity(MvpWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePageAndAnswersItsBridge() {
        MvpWebViewActivity activity = open();
        ShadowWebView web = shadowOf(activity.wvM);
        assertEquals("http://127.0.0.1/live.html", web.getLastLoadedUrl());
        assertEquals("每日直播课", activity.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.ivRight.getVisibility());

        // The page asks who is signed in: nobody yet, no answer; then the app answers through getUidFromApp.
        MvpWebViewActivity.JsOperation bridge = (MvpWebViewActivity.JsOperation) web.getJavascriptInterface("Android");
        BaseApplication.token = "";
        bridge.webNeedLoginMessage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, web.getLastEvaluatedJavascript());
        BaseApplication.token = "t";
        Constants.User.userId = "42";
        bridge.webNeedLoginMessage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:getUidFromApp('42')", web.getLastEvaluatedJavascript());

        // A link the page hands over opens outside the app.
        bridge.openUrl("http://127.0.0.1/outside.html");
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://127.0.0.1/outside.html", outside.getDataString());

        bridge.webfinish();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharesThePage() {
        MvpWebViewActivity activity = open();
        activity.ivRight.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("每日直播课"));
    }
}
