// Stand-in for the Flutter engine's ActivityAware (io.flutter, the host program, not rebuilt).
package io.flutter.embedding.engine.plugins.activity;

/** A plugin told about the activity the engine is shown in. */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
