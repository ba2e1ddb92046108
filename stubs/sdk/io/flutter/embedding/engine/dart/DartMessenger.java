// Stand-in for the Flutter engine's DartMessenger (io.flutter, the host program, not rebuilt) and for the Dart program on its far side.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Carries method calls by channel name between the platform side (MethodChannel) and the Dart
 * side. The Dart program is not run: its side is {@link #receivedOnDart} (what the platform sent
 * it) and {@link #invokeFromDart} (a call the Dart code makes), for a test to drive.
 */
public class DartMessenger implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> toDart = new HashMap<>();
    private boolean running;

    void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void send(String channel, MethodCall call) {
        // Nothing reaches Dart before the entrypoint runs or after the engine is destroyed.
        if (running) {
            receivedOnDart(channel).add(call);
        }
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Dart side: the calls the platform side has sent on the channel, in order. */
    public List<MethodCall> receivedOnDart(String channel) {
        List<MethodCall> calls = toDart.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            toDart.put(channel, calls);
        }
        return calls;
    }

    /**
     * Dart side: calls the method on the channel's platform handler; the answer comes to result.
     * With no handler on the channel (or no running engine) Dart gets notImplemented, as Flutter's
     * MissingPluginException.
     */
    public void invokeFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (!running || handler == null) {
            result.notImplemented();
            return;
        }
        handler.onMethodCall(call, result);
    }
}
