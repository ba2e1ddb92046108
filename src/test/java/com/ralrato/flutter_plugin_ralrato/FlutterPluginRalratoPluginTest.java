package com.ralrato.flutter_plugin_ralrato;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/** The speech-scoring plugin as the Flutter engine attaches it: Dart calls in, engine callbacks out. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginRalratoPluginTest {
    /** The Dart side: the calls the plugin sends and the handler it installs. */
    private final List<String> toDart = new ArrayList<>();
    private MethodChannel.MethodCallHandler handler;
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

    @Before
    public void attach() {
        BinaryMessenger messenger = new BinaryMessenger() {
            @Override
            public void send(String channel, MethodCall call) {
                toDart.add(call.method);
            }

            @Override
            public void setMessageHandler(String channel, MethodChannel.MethodCallHandler h) {
                assertEquals("flutter_plugin_ralrato", channel);
                handler = h;
            }
        };
        FlutterPluginRalratoPlugin plugin = new FlutterPluginRalratoPlugin();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger, null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onAttachedToActivity(new ActivityPluginBinding() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
            }
        });
    }

    private void call(String method, Map<String, Object> args) {
        handler.onMethodCall(new MethodCall(method, args), result);
    }

    @Test
    public void startsTheEngineRecordsAndReportsTheScore() {
        Map<String, Object> init = new HashMap<>();
        init.put("appKey", "app");
        init.put("secretKey", "secret");
        init.put("userId", "u1");
        Map<String, Object> setting = new HashMap<>();
        setting.put("serverTimeout", 20);
        init.put("setting", setting);
        call("RalraTo.InitEngine", init);
        assertEquals(List.of("onStartInitEngine", "onInitEngineSuccess"), toDart);

        Map<String, Object> start = new HashMap<>();
        start.put("setting", "{\"coreType\":\"en.sent.score\",\"duration\":5000,\"recordName\":\"r1\"}");
        call("RalraTo.Start", start);
        call("RalraTo.Stop", null);
        assertEquals(List.of("onStartInitEngine", "onInitEngineSuccess", "onStart", "onRecordEnd", "onScore"), toDart);
        call("RalraTo.GetLastRecordPath", null);
        assertEquals(List.of("success", "success", "success"), replies.subList(0, 3));
        assertEquals(true, ((String) replies.get(3)).endsWith("r1.wav"));
    }

    @Test
    public void aBadSettingOrAnUnknownMethodIsAnswered() {
        Map<String, Object> start = new HashMap<>();
        start.put("setting", "{\"seek\":\"not a number\"}");
        call("RalraTo.Start", start);
        call("RalraTo.Nothing", null);
        assertEquals(List.of("error:error", "notImplemented"), replies);
    }
}
