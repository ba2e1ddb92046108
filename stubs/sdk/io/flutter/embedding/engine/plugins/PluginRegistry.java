// Stand-in for the Flutter engine's plugin registry (io.flutter, the host program, not rebuilt): only adding a plugin.
package io.flutter.embedding.engine.plugins;

/** The plugins of one engine. */
public interface PluginRegistry {
    /** Attaches the plugin to the engine (and to its activity, when one is attached). */
    void add(FlutterPlugin plugin);
}
