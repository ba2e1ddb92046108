// Stand-in for the Flutter engine's FlutterEngine (io.flutter, the host program, not rebuilt): no Dart VM, no rendering.
package io.flutter.embedding.engine;

import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;

/**
 * One engine: its Dart executor and messenger, its plugins and its lifecycle channel. Like the
 * engine, it registers the app's generated plugin list (io.flutter.plugins.GeneratedPluginRegistrant)
 * when it is made.
 */
public class FlutterEngine {
    private static final String TAG = "FlutterEngine";

    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterEngineConnectionRegistry pluginRegistry;
    private final LifecycleChannel lifecycleChannel;

    public FlutterEngine(Context context) {
        pluginRegistry = new FlutterEngineConnectionRegistry(context.getApplicationContext(), dartExecutor.getBinaryMessenger());
        lifecycleChannel = new LifecycleChannel(dartExecutor.getBinaryMessenger());
        registerGeneratedPlugins();
    }

    /** As the engine's GeneratedPluginRegister: finds the app's registrant by name and calls it. */
    private void registerGeneratedPlugins() {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class)
                    .invoke(null, this);
        } catch (Exception e) {
            Log.w(TAG, "Tried to automatically register plugins with FlutterEngine (" + this
                    + ") but could not find or invoke the GeneratedPluginRegistrant.", e);
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return pluginRegistry;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    /** Detaches the plugins and stops Dart; the engine can't be used afterwards. */
    public void destroy() {
        pluginRegistry.removeAll();
        dartExecutor.onDetachedFromJNI();
    }
}
