// Stand-in for the Tiny image compressor (not served by any registry): the batch-to-files result callback.
package com.zxy.tiny.callback;

/**
 * Gets, on the main thread, whether a batch compressed and the paths of the compressed files
 * (in source order).
 */
public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile);
}
