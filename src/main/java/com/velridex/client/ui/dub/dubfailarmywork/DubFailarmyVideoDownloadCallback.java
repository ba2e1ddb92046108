/*
 * Receives the progress and outcome of one dub video download for the work list screen. It holds
 * the target file path, the chosen role position and the video info. On completion it closes the
 * activity's progress dialog and opens the dub screen with them. On error it shows the exception
 * message as a toast and closes the dialog.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.utils.FileDownloadUtil;

public class DubFailarmyVideoDownloadCallback implements FileDownloadUtil.FileDownLoaderCallBack {
    public final DubFailarmyWorkListActivity activity;
    public final String dubFile;
    public final int position;
    public final VideoInfoDetail.DataBean videoInfoData;

    public DubFailarmyVideoDownloadCallback(DubFailarmyWorkListActivity activity, String dubFile, int position, VideoInfoDetail.DataBean videoInfoData) {
        this.activity = activity;
        this.dubFile = dubFile;
        this.position = position;
        this.videoInfoData = videoInfoData;
    }

    @Override
    public void downLoadCompleted(BaseDownloadTask task) {
        this.activity.downloadDialog.dismiss();
        this.activity.openDubShow(this.dubFile, this.position, this.videoInfoData);
    }

    @Override
    public void downLoadError(BaseDownloadTask task, Throwable e) {
        this.activity.showToast(e.getMessage());
        this.activity.downloadDialog.dismiss();
    }

    @Override
    public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (this.activity.downloadDialog.isShowing()) {
            // The percentage is computed in long, so soFarBytes * 100 cannot overflow int. For
            // example, 512 of 2048 bytes gives 25. The dialog is only updated while it is still
            // showing.
            this.activity.downloadDialog.setProgress((int) (soFarBytes * 100L / totalBytes));
        }
    }

    @Override
    public void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }
}
