/*
 * Reports an image download to ClassesCourseActivity's progress dialog, then saves the finished
 * file to the device's image store and shows the path in a toast. Each callback posts its work
 * through the activity's video player view, so dialog updates run on the UI thread.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.provider.MediaStore;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.ToastUtil;

import java.io.File;

public class ClassesCourseImageDownloadListener implements DownloadListener {

    /**
     * The constructor leaves this null, so it and its downloadDialog must be set before any
     * callback runs.
     */
    public ClassesCourseActivity activity;

    public ClassesCourseImageDownloadListener() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int currentProgress) {
        activity.videoPlayer.post(() -> {
            if (activity.downloadDialog.isShowing()) {
                activity.downloadDialog.setProgress(currentProgress);
            }
        });
    }

    @Override
    public void onFinish(String path) {
        activity.videoPlayer.post(() -> {
            activity.downloadDialog.dismiss();
            if (!TextUtils.isEmpty(path)) {
                try {
                    // A failed image-store insert is only logged, and the saved-path toast is
                    // still shown.
                    MediaStore.Images.Media.insertImage(BaseApplication.getInstance().getContentResolver(),
                            path, new File(path).getName(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.showToastShort(BaseApplication.getInstance(), "图片已保存至：" + path);
            }
        });
    }

    @Override
    public void onFail(String errorInfo) {
        activity.videoPlayer.post(() -> {
            activity.showToast(errorInfo);
            activity.downloadDialog.dismiss();
        });
    }
}
