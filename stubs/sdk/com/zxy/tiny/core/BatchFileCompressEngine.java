// Stand-in for the Tiny image compressor (not served by any registry): compresses a batch of images into JPEG files.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Decodes each source image on a worker thread, re-encodes it as a JPEG at the options' quality
 * into {@code <java.io.tmpdir>/tiny/} and reports all output paths on the main thread; any image
 * that fails fails the batch.
 */
public class BatchFileCompressEngine {
    private static final int MAX_SIDE = 1920;
    private final File[] mFiles;
    private Tiny.FileCompressOptions mOptions = new Tiny.FileCompressOptions();

    public BatchFileCompressEngine(File[] files) {
        mFiles = files;
    }

    public BatchFileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) mOptions = options;
        return this;
    }

    public void batchCompress(FileBatchCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String[] out;
            try {
                out = compressAll();
            } catch (Exception e) {
                out = null;
            }
            String[] result = out;
            main.post(() -> callback.callback(result != null, result));
        }, "Tiny-compress").start();
    }

    private String[] compressAll() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("no output directory " + dir);
        String[] out = new String[mFiles.length];
        for (int i = 0; i < mFiles.length; i++) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mFiles[i].getPath(), bounds);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            if (!mOptions.isKeepSampling) {
                int longer = Math.max(bounds.outWidth, bounds.outHeight);
                while (longer / decode.inSampleSize > MAX_SIDE) decode.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(mFiles[i].getPath(), decode);
            if (bitmap == null) throw new IllegalArgumentException("not an image: " + mFiles[i]);
            File target = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
            try (OutputStream stream = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, mOptions.quality, stream)) {
                    throw new IllegalStateException("could not write " + target);
                }
            } finally {
                bitmap.recycle();
            }
            out[i] = target.getAbsolutePath();
        }
        return out;
    }
}
