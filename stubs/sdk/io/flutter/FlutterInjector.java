// Stand-in for the Flutter engine's FlutterInjector (io.flutter, the host program, not rebuilt): only the loader.
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

/** The engine's process-wide singletons; here only the loader that finds the Dart bundle. */
public final class FlutterInjector {
    private static final FlutterInjector INSTANCE = new FlutterInjector();

    private final FlutterLoader flutterLoader = new FlutterLoader();

    public static FlutterInjector instance() {
        return INSTANCE;
    }

    public FlutterLoader flutterLoader() {
        return flutterLoader;
    }
}
