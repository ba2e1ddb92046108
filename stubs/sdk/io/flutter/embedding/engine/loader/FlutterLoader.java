// Stand-in for the Flutter engine's FlutterLoader (io.flutter, the host program, not rebuilt): only the bundle path.
package io.flutter.embedding.engine.loader;

/** Finds the compiled Dart program and its assets in the APK. */
public class FlutterLoader {
    /** Flutter's default folder of the app bundle in the APK's assets. */
    private static final String FLUTTER_ASSETS_DIR = "flutter_assets";

    public String findAppBundlePath() {
        return FLUTTER_ASSETS_DIR;
    }

    /** The asset path under which the Flutter tool stores a Dart-side asset. */
    public String getLookupKeyForAsset(String asset) {
        return FLUTTER_ASSETS_DIR + "/" + asset;
    }
}
