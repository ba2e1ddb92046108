package com.velridex.client.utils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Downloads one file at a time to a given path through FileDownloader (set up by the caller with
 * FileDownloader.setup), passing its progress, end and failure to a callback on the main thread.
 */
public class FileDownloadUtil {

    private static final FileDownloadUtil INSTANCE = new FileDownloadUtil();

    public static FileDownloadUtil getInstance() {
        return INSTANCE;
    }

    /** Starts downloading url to path, overwriting a file already there; answers the task id (for pause). */
    public int startDownLoadFileSingle(String url, String path, FileDownLoaderCallBack callBack) {
        return FileDownloader.getImpl().create(url)
                .setPath(path)
                .setForceReDownload(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        callBack.downLoadPrepare(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        callBack.downLoadProgress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        callBack.downLoadCompleted(task);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        callBack.downLoadError(task, e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    /** What a download reports. */
    public interface FileDownLoaderCallBack {
        void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void downLoadCompleted(BaseDownloadTask task);

        void downLoadError(BaseDownloadTask task, Throwable e);
    }
}
