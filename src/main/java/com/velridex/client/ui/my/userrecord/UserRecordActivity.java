/*
 * Shows the current user's works in a pull-to-refresh list, loaded 20 at a time by page number,
 * with an empty image when the first page is empty. Tapping an item's share icon opens a share
 * popup. Its download option, once storage permissions are granted, downloads the video, stamps a
 * logo onto it with FFmpeg and saves the result. Tapping the item body posts a sticky event and
 * opens the work list screen. A DelRecordEvent asks the presenter to delete a record, and on
 * success the row whose share icon was last tapped is removed. Paging state in pageNum and
 * noMoreData is shared by the scroll listener, the refresh handler and showUserRecords.
 */
package com.velridex.client.ui.my.userrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.velridex.client.R;
import com.velridex.client.event.DelRecordEvent;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.module.user.UserRecordBean;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.utils.FFmpegCommands;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.LoadMoreRecyclerOnScrollListener;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

public class UserRecordActivity extends BaseActivity<UserRecordPresenter> implements UserRecordConstract.View, ItemClickListener {
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public RecyclerView rvRecord;
    public ImageView ivEmpty;
    public PtrClassicFrameLayout ptrframe;

    public UserRecordAdapter adapter;
    /**
     * Next page to request, starting at 1. It is incremented only after a non-empty page arrives
     * and reset to 1 by pull-to-refresh.
     */
    public int pageNum = 1;
    /**
     * Set once a page comes back empty. It blocks load-more requests until the next refresh clears
     * it.
     */
    public boolean noMoreData = false;
    /**
     * Position of the row whose share icon was last tapped, -1 until one is tapped;
     * showDeleteSuccess removes this row.
     */
    public int deletePosition = -1;
    /**
     * Last tapped record. downloadVideo and addWatermark read its id and video URL later, so it
     * must be set before they run.
     */
    public UserRecordBean.DataBean currentRecord;

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userrecord;
    }

    @Override
    public void initData() {
        tvTitle.setText("我的作品");


        rvRecord.setLayoutManager(new LinearLayoutManager(UserRecordActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new UserRecordAdapter(UserRecordActivity.this);
        rvRecord.setAdapter(adapter);
        rvRecord.addOnScrollListener(new LoadMoreRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // pageNum already points past the last loaded page, so this asks for the following
                // one; e.g. after pages 1 and 2 it requests page 3 with size 20.
                if (!noMoreData) {
                    presenter.loadRecords(20, pageNum);
                }
            }
        });
        ptrframe.setResistance(1.7f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);

        MyCustomHeader header = new MyCustomHeader(this);
        ptrframe.setHeaderView(header);
        ptrframe.addPtrUIHandler(header);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests rvRecord rather than the content view, so a pull starts a refresh only
                // when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvRecord, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting both values makes showUserRecords replace the list rather than append
                // to it.
                pageNum = 1;
                noMoreData = false;
                presenter.loadRecords(20, pageNum);
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // Triggers the first load 100 ms after setup; the null check covers unbind having cleared
        // ptrframe if the screen closed first.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe != null) {
                    ptrframe.autoRefresh();
                }
            }
        }, 100);
    }

    @Override
    public UserRecordPresenter createPresenter() {
        return new UserRecordPresenter(this);
    }

    /**
     * Bound to the back arrow by the view binding.
     */
    public void onViewClicked() {
        finish();
    }


    @Override
    public void showUserRecords(UserRecordBean bean) {
        // Runs for first and later pages alike, so the refresh header closes whichever request was
        // pending.
        ptrframe.refreshComplete();
        // Trace: page 1 with 20 items replaces the list and pageNum becomes 2. Page 2 with 5 items
        // is appended and pageNum becomes 3. An empty page 3 sets noMoreData, while an empty page
        // 1 would show ivEmpty and clear the list. A short page does not end paging by itself; the
        // empty page after it does.
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            if (pageNum == 1) {
                ivEmpty.setVisibility(View.GONE);
                adapter.setDataList(bean.getData());
            } else {
                adapter.addDataList((Collection) bean.getData());
            }
            pageNum++;
        } else {
            if (pageNum == 1) {
                ivEmpty.setVisibility(View.VISIBLE);
                adapter.setDataList(new ArrayList<>());
            }
            noMoreData = true;
        }
    }

    @Override
    public void showDeleteSuccess(BaseData data) {
        // The bounds check skips removal when the list has shrunk since the tap, e.g. after a
        // refresh, so the stored position no longer exists.
        if (deletePosition != -1 && adapter.getDataList().size() > deletePosition) {
            adapter.removeItem(deletePosition);
        }
    }

    @Override
    public void showLoadError(String error) {
        ptrframe.refreshComplete();
        showToast(error);
    }

    @Override
    public void showDeleteError(String error) {
        showToast(error);
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Assigned before the null check, so a null entry still replaces the previous
        // currentRecord.
        currentRecord = (UserRecordBean.DataBean) adapter.getDataList().get(position);
        if (currentRecord == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_share:
                // Remembered so that a later delete success removes this row.
                deletePosition = position;
                // E.g. a record id of 42 gives BASE_URL followed by
                // "static/share/shareWorks.html?wid=42".
                final String shareUrl = BaseHttpUrl.BaseURL.BASE_URL + "static/share/shareWorks.html?wid=" + currentRecord.getId();

                ShowPopWinowUtil.showShareLinkAndMore(UserRecordActivity.this, shareUrl, currentRecord.getTitle(),
                        StringHelper.appendStrings(new StringBuilder(), Constants.User.nickName, "分享了一个超棒的配音作品，距离声优的境界就差你一个鼓励了，康康？"),
                        currentRecord.getId(), currentRecord.getUserVideoUrl(), new ShowPopWinowUtil.onDownloadMyVideoListener() {
                            @Override
                            public void onDownloadMyVideoClick(String link, int workid) {
                                // Runs downloadVideo only when both storage permissions are
                                // granted; otherwise it shows the denial toast.
                                PermissionHelper.runOnPermissionGranted(UserRecordActivity.this, ivLeft, () -> downloadVideo(), () -> onStoragePermissionDenied(), "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                            }
                        });

                break;
            case R.id.srl_my_user_work:
                // Posted sticky so the opened screen can still receive it after it subscribes.
                EventBus.getDefault().postSticky(new DubWorkListDataEvent(currentRecord.getId(), 0, true));
                navigateTo(DubFailarmyWorkListActivity.class);
                break;
        }
    }

    public void onStoragePermissionDenied() {
        showToast("内存卡存储权限被拒绝，该功能无法正常使用");
    }

    public DownloadProgressDialog downloadDialog;

    /**
     * Downloads the current record's video and, when the download finishes, hands it to
     * addWatermark. For id 42 the download goes to video_42.mp4 and the watermarked copy to
     * video_42_mark.mp4, both under Constants.getFilePath(). Any leftover download at the same
     * path is deleted first.
     */
    public final void downloadVideo() {
        // 下载路径
        String path = Constants.getFilePath() + "video_" + currentRecord.getId() + ".mp4";
        // 视频带水印的名字
        final String saveVideoName = StringHelper.newBuilder("video_")
                .append(currentRecord.getId()).append("_mark.mp4").toString();
        // 视频带水印的保存路径
        final String watermarkPath = Constants.getFilePath() + saveVideoName;
        // 删除缓存
        FileUtils.deleteFile(path);
        // One dialog spans both the download and the FFmpeg step; the back key dismisses it, but
        // outside taps do not.
        downloadDialog = new DownloadProgressDialog(this);
        downloadDialog.show();
        downloadDialog.setTip(getString(R.string.download_ing_tip));
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(false);
        DownloadUtil.download(currentRecord.getUserVideoUrl(), path, new DownloadListener() {
            @Override
            public void onProgress(final int progress) {
                // Each callback posts through tvTitle so that dialog updates and toasts run on the
                // main thread.
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is ignored once the dialog has been dismissed.
                        if (downloadDialog.isShowing()) {
                            downloadDialog.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish(String fileName) {
                // Starts watermarking with the downloaded file as input and the _mark path as
                // output.
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        // 添加水印
                        addWatermark(path, watermarkPath);
                    }
                });
            }

            @Override
            public void onFail(final String error) {
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(error);
                        downloadDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 视频添加水印，并保存到手机
     */
    public final void addWatermark(final String videoPath, final String savePath) {
        // Loads the logo from the classpath assets folder; getResourceAsStream returns null when
        // the resource is absent.
        InputStream inputSteam = UserRecordActivity.class.getResourceAsStream("/assets/picture/logo_shuiyin.png");
        // The logo is written to this file once and reused on later runs, because the FFmpeg
        // command takes a file path.
        final String tempPath = Constants.getFilePath() + "img_logo_shuiyin.png";
        // Removes an earlier output so FFmpeg writes a fresh file.
        FileUtils.deleteFile(savePath);
        if (!StringHelper.fileExists(tempPath)) {
            try {
                byte[] buffer = FileUtils.InputStreamToByte(inputSteam);
                FileUtils.writetoSDCard(buffer, tempPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The stream is closed whether or not it was copied.
        if (inputSteam != null) {
            try {
                inputSteam.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // FFmpegCommands builds the argument array from the video, the logo file and the output
        // path.
        final String[] command = FFmpegCommands.addWaterMark(videoPath, tempPath, savePath);
        try {
            RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(command)
                    .subscribe(new RxFFmpegSubscriber() {
                        @Override
                        public void onFinish() {
                            // On success the raw download is deleted, which leaves only the
                            // watermarked file, and that file is passed to saveVideo.
                            downloadDialog.dismiss();
                            ToastUtil.showToastShort(activityInstance, StringHelper.newBuilder("视频已保存至：").append(savePath).toString());
                            FileUtils.deleteFile(videoPath);
                            try {
                                FileUtils.saveVideo(activityInstance, new File(savePath));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onProgress(int progress, long progressTime) {
                            if (downloadDialog.isShowing()) {
                                // Switches the tip text from downloading to composing and reuses
                                // the same bar for FFmpeg progress.
                                downloadDialog.setTip(getString(R.string.compose_ing_tip));
                                downloadDialog.setProgress(progress);
                            }
                        }

                        @Override
                        public void onCancel() {
                            downloadDialog.dismiss();
                        }

                        @Override
                        public void onError(String message) {
                            downloadDialog.dismiss();
                            showToast(message);
                            // An error closes both the progress dialog and the base class's
                            // loading dialog.
                            dismissLoadingDialog();
                            LogUtil.d("extractVideo", "onFailure:" + message);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread and passes the event's record id to the presenter; the row itself is
     * removed later in showDeleteSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delMyRecord(DelRecordEvent event) {
        presenter.deleteRecord(event.getRecordId());
    }
}
