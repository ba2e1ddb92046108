// Stand-in for the Flutter engine's ActivityControlSurface (io.flutter, the host program, not rebuilt).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** How the activity showing an engine tells the engine's plugins about itself. */
public interface ActivityControlSurface {
    void attachToActivity(Activity activity);

    void detachFromActivity();

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult);
}
