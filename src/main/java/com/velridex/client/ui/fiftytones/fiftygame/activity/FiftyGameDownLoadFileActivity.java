/*
 * Shows a landscape loading screen that downloads a lesson's video files one at a time and then
 * opens the game screen. The presenter's list request drives it: onGameMainListSuccess builds a
 * queue of name/URL pairs and calls downloadNextFile. That method walks the queue recursively,
 * skipping files already on disk and entries with missing data. Each finished or failed download
 * removes the queue head and starts the next one. When the queue is empty, the bar is filled,
 * FiftyGameMainActivity is launched according to pageType, and this screen closes.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyGameMainBaseBean;
import com.velridex.client.module.fifty.FiftyLegionBean;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameDownLoadFileContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameDownLoadFilePresenter;
import com.velridex.client.utils.FiftyGameMediaManager;
import com.velridex.client.widgets.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

public class FiftyGameDownLoadFileActivity extends BaseActivity<FiftyGameDownLoadFilePresenter> implements FiftyGameDownLoadFileContract.View {

    @BindView(R.id.tv_progress)
    public StrokeTextView tvProgress;
    @BindView(R.id.pb)
    public ProgressBar pb;

    /**
     * Set to 1 by startWithLegion and 2 by startWithId, and chooses which FiftyGameMainActivity
     * launcher runs once all downloads end.
     */
    public int pageType = 1;
    public String bossUrl;
    public FiftyLegionBean.DataBean legion;
    public String gameId;
    public int exerciseType;
    /**
     * Holds the full list from the presenter so it can be handed to the game screen after the
     * downloads.
     */
    public ArrayList<FiftyGameMainBaseBean> gameList = new ArrayList();

    /**
     * Units done so far: 100 for each file that has left the queue, plus the current file's
     * reported length.
     */
    public int progress;

    /**
     * Set to 100 units per queued file, so it is 0 when no entry had both a video name and URL.
     */
    public float maxProgress;
    /**
     * The head entry is the file being handled; removing index 0 is what moves the chain to the
     * next file.
     */
    public List<FiftyGameMainBaseBean.FileBean> fileQueue = new ArrayList<>();

    /**
     * 启动入口
     */
    public static void startWithLegion(Activity activity, FiftyLegionBean.DataBean data, String bossUrl) {
        // A launch happens only when DoubleClickUtils.isFastClick() returns true and
        // BaseApplication.isActionAllowed passes for this activity.
        if (DoubleClickUtils.isFastClick()) {
            if (!BaseApplication.isActionAllowed(activity)) {
                return;
            }
            Intent intent = new Intent(activity, FiftyGameDownLoadFileActivity.class);
            intent.putExtra("legion", data);
            intent.putExtra("pageType", 1);
            intent.putExtra("bossUrl", bossUrl);
            activity.startActivity(intent);
        }
    }
    /**
     * 启动入口
     */
    public static void startWithId(Activity activity, String id, String bossUrl) {
        if (DoubleClickUtils.isFastClick()) {
            if (!BaseApplication.isActionAllowed(activity)) {
                return;
            }
            Intent intent = new Intent(activity, FiftyGameDownLoadFileActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("pageType", 2);
            intent.putExtra("bossUrl", bossUrl);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_game_down_load_file;
    }

    @Override
    public void initViews() {
        // The fallback of 1 applies when no pageType extra was sent.
        pageType = getIntent().getIntExtra("pageType", pageType);
        bossUrl = getIntent().getStringExtra("bossUrl");
        if (getIntent().hasExtra("id")) {
            gameId = getIntent().getStringExtra("id");
        }
        // When a legion extra is present, its id and exercise type replace any id extra read
        // above.
        if (getIntent().hasExtra("legion")) {
            legion = (FiftyLegionBean.DataBean) getIntent().getSerializableExtra("legion");
            if (legion != null) {
                gameId = legion.getId();
                exerciseType = legion.getExerciseType();
            }
        }
    }

    @Override
    public void initListeners() {
        // Nothing downloads until the presenter answers, because the download chain starts in
        // onGameMainListSuccess.
        if (presenter != null)
            presenter.requestGameMainList(pageType, gameId, exerciseType);
    }

    @Override
    public void initData() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#00000000"));
        pb.setProgress(0);
        tvProgress.setText("0%");
        if (typeface != null) {
            tvProgress.setTypeface(typeface);
            ((StrokeTextView) findViewById(R.id.tv_tip_1)).setTypeface(typeface);
            ((TextView) findViewById(R.id.tv_tip)).setTypeface(typeface);
        }
    }

    @Override
    public FiftyGameDownLoadFilePresenter createPresenter() {
        return new FiftyGameDownLoadFilePresenter(this);
    }

    @Override
    public void finish() {
        LogUtil.i(className, "finish");
        // Media is paused on every finish path: back, the back icon, an empty list and a completed
        // download.
        FiftyGameMediaManager.getInstance().onPauseAll();
        super.finish();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // The click sound plays before the view id is checked.
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1.0);
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
        }
    }

    @Override
    public void close() {
        LogUtil.i(className, "back");
        finish();
    }


    @Override
    public void onBackPressed() {
        LogUtil.i(className, "onBackPressed");
        close();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(className, "onDestroy");
    }

    @Override
    public void onGameMainListSuccess(List<FiftyGameMainBaseBean> list) {
        // A reply that arrives after the screen has begun closing is dropped, so no downloads
        // start.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // A null or empty list shows an error toast and closes the screen without launching the
        // game.
        if (list != null && list.size() > 0) {
            fileQueue.clear();
            gameList.clear();
            gameList.addAll(list);
            for (FiftyGameMainBaseBean bean : list) {
                // Only entries with both a video name and a video URL are queued. Other entries
                // stay in gameList but get no download.
                if (!TextUtils.isEmpty(bean.getVideoName1()) && !TextUtils.isEmpty(bean.getVideoUrl1())) {
                    fileQueue.add(new FiftyGameMainBaseBean.FileBean(bean.getVideoName1(), bean.getVideoUrl1()));
                }
            }
            // For example, 3 queued files give a bar maximum of 300.
            maxProgress = fileQueue.size() * 100;
            if (pb != null) {
                pb.setMax((int) maxProgress);
                pb.setProgress(0);
                tvProgress.setText("0%");
            }
            downloadNextFile();
        } else {
            showToast(getString(R.string.data_error_toast));
            finish();
        }
    }

    /**
     * 依次下载队列中的文件，每个文件占 100 个进度单位
     */
    public final void downloadNextFile() {
        // A null tvProgress ends the chain with no launch.
        if (tvProgress == null) {
            return;
        }
        if (fileQueue.size() > 0) {
            FiftyGameMainBaseBean.FileBean bean = fileQueue.get(0);
            if (bean != null && !TextUtils.isEmpty(bean.getFileUrl()) && !TextUtils.isEmpty(bean.getFileName())) {

                // Files are saved under the per-game directory that Constants.getGameDir gives for
                // gameId.
                String path = Constants.getGameDir(getActivity(), gameId) + bean.getFileName();
                // An existing file is removed from the queue without a download. Because progress
                // is counted from the files still queued, it still counts as done.
                if (StringHelper.fileExists(path)) {
                    fileQueue.remove(0);
                    downloadNextFile();
                    return;
                }

                DownloadUtil.download(bean.getFileUrl(), path, new DownloadListener() {
                    @Override
                    public void onStart() {
                        LogUtil.d(getStartTag(FiftyGameDownLoadFileActivity.this), "onStart");
                    }

                    @Override
                    public void onProgress(int currentLength) {
                        LogUtil.d(getProgressTag(FiftyGameDownLoadFileActivity.this), "onProgress:" + currentLength);
                        // Example: with 3 files (max 300), the second file is downloading, 2
                        // remain in the queue and currentLength is 40. That gives (300 - 200) + 40
                        // = 140.
                        progress = (int) (maxProgress - fileQueue.size() * 100) + currentLength;
                        if (tvProgress != null && pb != null)
                            tvProgress.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (tvProgress != null)
                                        tvProgress.setText(StringUtils.round_down(String.valueOf(progress / maxProgress * 100f), 0).concat("%"));
                                    if (pb != null)
                                        pb.setProgress(progress);
                                }
                            });
                    }

                    @Override
                    public void onFinish(String localPath) {
                        LogUtil.i(getFinishTag(FiftyGameDownLoadFileActivity.this), "onFinish:" + localPath);
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                            return;
                        fileQueue.remove(0);
                        // Resets to the units of the completed files only, for example 200 of 300
                        // after the second file finishes.
                        progress = (int) (maxProgress - fileQueue.size() * 100);
                        downloadNextFile();
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        LogUtil.d(getFailTag(FiftyGameDownLoadFileActivity.this), "onFail:" + errorInfo);
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                            return;
                        // A failed file is skipped (the lesson then plays it from its URL), so a
                        // bad link cannot hold the queue forever.
                        fileQueue.remove(0);
                        downloadNextFile();
                    }
                });
            } else {
                // Entries with a missing URL or name are dropped and the chain moves on.
                fileQueue.remove(0);
                downloadNextFile();
            }
        } else {
            // An empty queue, reached either at once or after the last file, counts as a finished
            // download.
            LogUtil.i(className, "没有数据了");
            LogUtil.i(className, "downloadSuccess");

            LogUtil.i(className, "startPage");
            if (pb != null)
                pb.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pb != null)
                            pb.setProgress((int) maxProgress);
                        if (tvProgress != null)
                            tvProgress.setText("100%");
                    }
                });
            // With any pageType other than 1 or 2, no game screen is launched, but this screen
            // still closes.
            switch (pageType) {
                case 1:
                    FiftyGameMainActivity.launchWithLegion(activityInstance, legion, gameList, bossUrl);
                    break;
                case 2:
                    FiftyGameMainActivity.launchWithId(activityInstance, gameId, gameList, bossUrl);
                    break;
            }
            close();
        }
    }

    /**
     * The start, progress, finish and fail tag helpers each return the activity's className, so
     * all download logs share one tag.
     */
    public static String getStartTag(FiftyGameDownLoadFileActivity activity) {
        return activity.className;
    }

    public static String getProgressTag(FiftyGameDownLoadFileActivity activity) {
        return activity.className;
    }

    public static String getFinishTag(FiftyGameDownLoadFileActivity activity) {
        return activity.className;
    }

    public static String getFailTag(FiftyGameDownLoadFileActivity activity) {
        return activity.className;
    }


    /**
     * A failed request only shows the message in a toast. The screen stays open with the bar at 0.
     */
    @Override
    public void onGameMainListFail(String msg) {
        showError(msg);
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }
}
