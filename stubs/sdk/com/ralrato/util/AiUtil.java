// Stand-in for the SkEgn speech-scoring SDK (com.ralrato, not served): its file helpers.
package com.ralrato.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AiUtil {

    /** The app's external files folder, or its internal one when there is no external storage. */
    public static File externalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /** Copies the stream into the file, making its folder. */
    public static void writeToFile(File file, InputStream in) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
