// Stand-in for the Flutter engine's FlutterEngineConnectionRegistry (io.flutter, the host program, not rebuilt).
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An engine's plugins: attaches them to the engine and to the activity that shows it. */
class FlutterEngineConnectionRegistry implements PluginRegistry, ActivityControlSurface {
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private ActivityBinding activityBinding;

    FlutterEngineConnectionRegistry(Context appContext, BinaryMessenger messenger) {
        FlutterLoader loader = FlutterInjector.instance().flutterLoader();
        pluginBinding = new FlutterPlugin.FlutterPluginBinding(appContext, messenger, new FlutterPlugin.FlutterAssets() {
            @Override
            public String getAssetFilePathByName(String assetFileName) {
                return loader.getLookupKeyForAsset(assetFileName);
            }

            @Override
            public String getAssetFilePathBySubpath(String assetSubpath) {
                return loader.getLookupKeyForAsset(assetSubpath);
            }
        });
    }

    @Override
    public void add(FlutterPlugin plugin) {
        // A second plugin of the same class is ignored, as the engine does.
        if (plugins.containsKey(plugin.getClass())) {
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(pluginBinding);
        if (plugin instanceof ActivityAware && activityBinding != null) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    /** Detaches every plugin from the activity and the engine and forgets them. */
    void removeAll() {
        detachFromActivity();
        for (FlutterPlugin plugin : plugins.values()) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        plugins.clear();
    }

    @Override
    public void attachToActivity(Activity activity) {
        detachFromActivity();
        activityBinding = new ActivityBinding(activity);
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    @Override
    public void detachFromActivity() {
        if (activityBinding == null) {
            return;
        }
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activityBinding = null;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        if (activityBinding == null) {
            return false;
        }
        boolean handled = false;
        for (io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener listener
                : new ArrayList<>(activityBinding.listeners)) {
            handled = listener.onRequestPermissionsResult(requestCode, permissions, grantResult) || handled;
        }
        return handled;
    }

    private static class ActivityBinding implements ActivityPluginBinding {
        private final Activity activity;
        private final List<io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener> listeners = new ArrayList<>();

        ActivityBinding(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void addRequestPermissionsResultListener(io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeRequestPermissionsResultListener(io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener listener) {
            listeners.remove(listener);
        }
    }
}
