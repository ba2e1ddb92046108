package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's Flutter plugins, as the Flutter tool generates this file from the plugins the Dart
 * program depends on; each engine calls registerWith when it is made.
 */
@Keep
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new com.ralrato.flutter_plugin_ralrato.FlutterPluginRalratoPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin flutter_plugin_ralrato, com.ralrato.flutter_plugin_ralrato.FlutterPluginRalratoPlugin", e);
        }
    }
}
