// Stand-in for the Flutter engine's FlutterActivity (io.flutter, the host program, not rebuilt): shows no Flutter view.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * An activity showing a Flutter engine: takes the engine its subclass provides, attaches the
 * engine's plugins to itself, reports its lifecycle to Dart and hands permission answers to the
 * plugins. An engine from the subclass is not destroyed with the activity.
 */
public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    /** The engine to show; this app always provides a running one. */
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        flutterEngine.getActivityControlSurface().attachToActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        flutterEngine.getLifecycleChannel().appIsResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        flutterEngine.getLifecycleChannel().appIsInactive();
    }

    @Override
    protected void onStop() {
        super.onStop();
        flutterEngine.getLifecycleChannel().appIsPaused();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flutterEngine.getActivityControlSurface().detachFromActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        flutterEngine.getActivityControlSurface().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
