// Stand-in for the Flutter engine's DartExecutor (io.flutter, the host program, not rebuilt): runs no Dart, carries the channels.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

/** Starts an engine's Dart entrypoint and holds the messenger between the platform and Dart sides. */
public class DartExecutor {
    private final DartMessenger messenger = new DartMessenger();
    private DartEntrypoint entrypoint;

    /** Runs the entrypoint once; a second call is ignored, as the engine does. */
    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint == null) {
            entrypoint = dartEntrypoint;
            messenger.setRunning(true);
        }
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    /** The engine is being destroyed: Dart stops and the channels carry nothing more. */
    public void onDetachedFromJNI() {
        entrypoint = null;
        messenger.setRunning(false);
    }

    /** Which Dart function of which bundle to run. */
    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
