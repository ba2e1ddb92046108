package com.ralrato.flutter_plugin_ralrato;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.velridex.client.ui.init.FlutterTestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The speech-scoring plugin as the app's Flutter engine registers it (GeneratedPluginRegistrant)
 * on the course page: Dart calls in, engine callbacks out.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginRalratoPluginTest {
    private static final String CHANNEL = "flutter_plugin_ralrato";

    /** The Dart side of the page's engine, and the answers to its calls. */
    private DartMessenger dart;
    private FlutterTestActivity page;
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
    public void openTheFlutterPage() {
        page = Robolectric.buildActivity(FlutterTestActivity.class).setup().get();
        dart = (DartMessenger) page.engineBindings.flutterEngine.getDartExecutor().getBinaryMessenger();
    }

    private void call(String method, Map<String, Object> args) {
        dart.invokeFromDart(CHANNEL, new MethodCall(method, args), result);
    }

    private List<String> toDart() {
        List<String> names = new ArrayList<>();
        for (MethodCall call : dart.receivedOnDart(CHANNEL)) {
            names.add(call.method);
        }
        return names;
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
        assertEquals(List.of("onStartInitEngine", "onInitEngineSuccess"), toDart());

        Map<String, Object> start = new HashMap<>();
        start.put("setting", "{\"coreType\":\"en.sent.score\",\"duration\":5000,\"recordName\":\"r1\"}");
        call("RalraTo.Start", start);
        call("RalraTo.Stop", null);
        assertEquals(List.of("onStartInitEngine", "onInitEngineSuccess", "onStart", "onRecordEnd", "onScore"), toDart());
        call("RalraTo.GetLastRecordPath", null);
        assertEquals(List.of("success", "success", "success"), replies.subList(0, 3));
        assertEquals(true, ((String) replies.get(3)).endsWith("r1.wav"));
        // The recording is there to play back.
        call("RalraTo.Playback", null);
        assertEquals(List.of("onPlayStart", "onPlayEnd"), toDart().subList(5, 7));
    }

    @Test
    public void aBadSettingOrAnUnknownMethodIsAnswered() {
        Map<String, Object> start = new HashMap<>();
        start.put("setting", "{\"seek\":\"not a number\"}");
        call("RalraTo.Start", start);
        call("RalraTo.Nothing", null);
        assertEquals(List.of("error:error", "notImplemented"), replies);
    }

    @Test
    public void theUsersAnswerToThePermissionRequestReachesDart() {
        call("RalraTo.InitPermission", null);
        assertEquals(List.of("success"), replies);
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.RECORD_AUDIO, asked[0]);
        page.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("onDenied"), toDart());
    }
}
