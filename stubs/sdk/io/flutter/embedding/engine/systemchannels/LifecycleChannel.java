// Stand-in for the Flutter engine's LifecycleChannel (io.flutter, the host program, not rebuilt).
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

/** Tells the Dart side the app's lifecycle state, on "flutter/lifecycle" (the state as the call's name). */
public class LifecycleChannel {
    private static final String CHANNEL = "flutter/lifecycle";

    private final BinaryMessenger messenger;

    public LifecycleChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void appIsInactive() {
        send("AppLifecycleState.inactive");
    }

    public void appIsResumed() {
        send("AppLifecycleState.resumed");
    }

    public void appIsPaused() {
        send("AppLifecycleState.paused");
    }

    public void appIsDetached() {
        send("AppLifecycleState.detached");
    }

    private void send(String state) {
        messenger.send(CHANNEL, new MethodCall(state, null));
    }
}
