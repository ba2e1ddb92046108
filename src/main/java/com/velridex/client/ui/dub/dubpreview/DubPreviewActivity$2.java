package com.velridex.client.ui.dub.dubpreview;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.velridex.client.utils.FileDownloadUtil;

public class DubPreviewActivity$2 implements FileDownloadUtil.FileDownLoaderCallBack {

    public final DubPreviewActivity activity;
    public final String savePath;
    public final int position;

    public DubPreviewActivity$2(DubPreviewActivity activity, String savePath, int position) {
        this.activity = activity;
        this.savePath = savePath;
        this.position = position;
    }


    @Override
    public void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Progress is shown only while the dialog is visible, and reports of 0 bytes are skipped.
        // For example, 5,000,000 of 20,000,000 bytes shows 25.
        if (activity.downloadDialog.isShowing()) {
            if (soFarBytes != 0) {
                // long arithmetic keeps large files from overflowing the percentage
                activity.downloadDialog.setProgress((int) (soFarBytes * 100L / totalBytes));
            }
        }
    }

    @Override
    public void downLoadCompleted(BaseDownloadTask task) {
        // The progress dialog is closed before checkVipAndStart, so a tip or limit dialog or the
        // next screen is not hidden under it.
        activity.downloadDialog.dismiss();
        activity.checkVipAndStart(savePath, position);
    }

    @Override
    public void downLoadError(BaseDownloadTask task, Throwable e) {
        // On error the message is shown and the dialog closes. Nothing retries, and the next tap
        // starts a new download.
        activity.showToast(e.getMessage());
        activity.downloadDialog.dismiss();
    }
}
