package com.client.ytkorean.library_base.net;

/**
 * Progress of a file download.
 */
public interface DownloadListener {

    void onStart();

    /**
     * @param progress percent done, 0 to 100
     */
    void onProgress(int progress);

    /**
     * @param path where the file was saved
     */
    void onFinish(String path);

    void onFail(String errorInfo);
}
