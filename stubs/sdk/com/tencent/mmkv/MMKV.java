// Stand-in for MMKV (served, but its native library does not load on the JVM): only the members the app calls.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/** Sets up the key-value store's folder under the app's files folder. */
public class MMKV {
    private static String rootDir;

    /** Returns the store's root folder, made if missing. */
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }
}
