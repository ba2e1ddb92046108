package com.velridex.client.ui.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.velridex.client.R;
import com.velridex.client.ui.web.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The Flutter course page: reached by a link from a web page, it talks to the Dart side over two channels. */
@RunWith(RobolectricTestRunner.class)
public class FlutterTestActivityTest {
    private static final String SYSTEM = "com.alpaca.system.channel";
    private static final String USER = "com.alpaca.user.channel";

    /** The Dart side's answers to its own calls. */
    private final List<Object> replies = new ArrayList<>();
    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override
        public void success(Object value) {
            replies.add(value);
        }

        @Override
        public void error(String code, String message, Object details) {
            replies.add("error:" + code);
        }

        @Override
        public void notImplemented() {
            replies.add("notImplemented");
        }
    };

    @After
    public void tearDown() {
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", "");
    }

    private static DartMessenger dartOf(FlutterTestActivity page) {
        return (DartMessenger) page.engineBindings.flutterEngine.getDartExecutor().getBinaryMessenger();
    }

    private static List<String> methods(List<MethodCall> calls) {
        List<String> names = new ArrayList<>();
        for (MethodCall call : calls) {
            names.add(call.method);
        }
        return names;
    }

    @Test
    public void aCourseLinkOnAWebPageOpensTheCoursePageThatTalksToDartUntilItGoesBack() {
        SharedPreferenceUtil.getInstance().put("CourseSchoolToken", "school-token");
        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("webUrl", "http://127.0.0.1/course.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertTrue(shadowOf(page.wvM).getWebViewClient().shouldOverrideUrlLoading(page.wvM, "velridex://course?type=3&classId=42"));
        Intent link = shadowOf(page).getNextStartedActivity();
        link.setPackage(page.getPackageName());
        ActivityInfo target = page.getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(FlutterTestActivity.class.getName(), target.name);

        ActivityController<FlutterTestActivity> controller = Robolectric.buildActivity(FlutterTestActivity.class, link).setup();
        FlutterTestActivity course = controller.get();
        DartMessenger dart = dartOf(course);
        assertTrue(course.engineBindings.flutterEngine.getDartExecutor().isExecutingDart());
        assertTrue(dart.receivedOnDart(USER).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(List.of("clientType", "sourceBazaar", "userAgent", "serviceVersion", "reviewing", "clientType"),
                methods(dart.receivedOnDart(SYSTEM)));
        List<MethodCall> user = dart.receivedOnDart(USER);
        assertEquals(List.of("token", "arguments"), methods(user));
        assertEquals("school-token", user.get(0).arguments);
        Map<String, String> arguments = new HashMap<>();
        arguments.put("type", "3");
        arguments.put("classId", "42");
        assertEquals(arguments, user.get(1).arguments);

        dart.invokeFromDart(USER, new MethodCall("token", null), result);
        assertEquals(List.of("school-token"), replies);
        dart.invokeFromDart(SYSTEM, new MethodCall("goBack", null), result);
        assertTrue(course.isFinishing());

        controller.pause().stop().destroy();
        List<MethodCall> lifecycle = dart.receivedOnDart("flutter/lifecycle");
        assertEquals("AppLifecycleState.detached", lifecycle.get(lifecycle.size() - 1).method);
        assertFalse(course.engineBindings.flutterEngine.getDartExecutor().isExecutingDart());
        dart.invokeFromDart(SYSTEM, new MethodCall("goBack", null), result);
        assertEquals("notImplemented", replies.get(replies.size() - 1));
    }

    @Test
    public void extrasWinOverTheLinkAndMissingKeysFallBackToTheDefaults() {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("velridex://course?type=3&classId=42"))
                .putExtra("type", 2);
        FlutterTestActivity course = Robolectric.buildActivity(FlutterTestActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<MethodCall> user = dartOf(course).receivedOnDart(USER);
        Map<String, String> arguments = new HashMap<>();
        arguments.put("type", "2");
        arguments.put("classId", "2");
        assertEquals(arguments, user.get(user.size() - 1).arguments);
        assertEquals(List.of("arguments"), methods(user));
    }

    @Test
    public void aLinkWithoutAClassIdOpensTheCourseOfTheDefaultClass() {
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("velridex://course?type=3"));
        FlutterTestActivity course = Robolectric.buildActivity(FlutterTestActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        List<MethodCall> user = dartOf(course).receivedOnDart(USER);
        Map<String, String> arguments = new HashMap<>();
        arguments.put("type", "3");
        arguments.put("classId", "2");
        assertEquals(arguments, user.get(user.size() - 1).arguments);
    }

    @Test
    public void aShareFromDartOpensTheSharePopupWhoseCopyRowCopiesTheLink() {
        FlutterTestActivity course = Robolectric.buildActivity(FlutterTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Map<String, Object> share = new HashMap<>();
        share.put("url", "http://127.0.0.1/course/2");
        dartOf(course).invokeFromDart(SYSTEM, new MethodCall("share", share), result);

        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(course.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.rl_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) course.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/course/2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
