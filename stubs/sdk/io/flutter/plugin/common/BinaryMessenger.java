// Stand-in for the Flutter engine's BinaryMessenger (io.flutter, the host program, not rebuilt): message level, no byte codec.
package io.flutter.plugin.common;

/** The link between the platform side and the Dart side of the method channels. */
public interface BinaryMessenger {
    /** Delivers a platform-side call to the Dart side of the channel. */
    void send(String channel, MethodCall call);

    /** Installs (null: removes) the handler answering the Dart side's calls on the channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
