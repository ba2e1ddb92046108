// Stand-in for the Tiny image compressor (not served by any registry): the batch source step of the chain.
package com.zxy.tiny.core;

import java.io.File;

/**
 * A batch of source images, waiting for the output kind.
 */
public class BatchCompressEngine {
    private final File[] mFiles;

    public BatchCompressEngine(File[] files) {
        mFiles = files;
    }

    /** Compresses the batch into files. */
    public BatchFileCompressEngine batchAsFile() {
        return new BatchFileCompressEngine(mFiles);
    }
}
