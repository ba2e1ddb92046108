package com.client.ytkorean.library_base.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folders (internal and external): their total size and clearing them.
 */
public class CacheUtils {

    /**
     * Total size of both cache folders, formatted like "1.50MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = FileUtils.getFileSizes(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += FileUtils.getFileSizes(external);
        }
        return FileUtils.FormetFileSize(size);
    }

    /**
     * Deletes everything inside both cache folders; the folders themselves stay. Slow on big
     * caches, so callers run it off the main thread.
     */
    public static void clearAllCache(Context context) {
        clearChildren(context.getCacheDir());
        clearChildren(context.getExternalCacheDir());
    }

    private static void clearChildren(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteFile(child.getAbsolutePath());
            }
        }
    }
}
