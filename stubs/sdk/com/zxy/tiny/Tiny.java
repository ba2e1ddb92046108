// Stand-in for the Tiny image compressor (not served by any registry): a plain JPEG re-compressor.
package com.zxy.tiny;

import com.zxy.tiny.core.BatchCompressEngine;

import java.io.File;

/**
 * Entry point: {@code Tiny.getInstance().source(files).batchAsFile().withOptions(options)
 * .batchCompress(callback)} re-encodes each image as a JPEG file.
 */
public class Tiny {
    private static final Tiny sInstance = new Tiny();

    public static Tiny getInstance() {
        return sInstance;
    }

    public BatchCompressEngine source(File[] files) {
        return new BatchCompressEngine(files);
    }

    /**
     * How images are written: JPEG quality (0-100) and whether the original pixel size is kept
     * (otherwise the longer side is brought down to at most 1920 px).
     */
    public static class FileCompressOptions {
        public int quality = 76;
        public boolean isKeepSampling = false;
    }
}
