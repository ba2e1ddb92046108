// Stand-in for the Flutter engine's PluginRegistry (io.flutter, the host program, not rebuilt): only the permission listener.
package io.flutter.plugin.common;

public interface PluginRegistry {

    /** Gets the answers to the activity's permission requests. */
    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
