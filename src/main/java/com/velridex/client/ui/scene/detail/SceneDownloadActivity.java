/*
 * Downloads a scene's resource files one at a time while a GIF plays and an "n/total" label and
 * progress bar track the count, and passes the scene's action info on to the learning screen.
 * initData reads the work id, chapter name and section id from the intent and starts two presenter
 * requests together: the file list and the action info. showFileList fills fileList and calls
 * downloadNextFile, which takes the head of the list, skips it if its path leaves the scene folder
 * or the file already exists, and otherwise downloads it, with each outcome removing the head and
 * recursing. showSceneActionInfo posts a sticky event and launches SceneLearningActivity as soon
 * as the info arrives, without waiting for the downloads.
 */
package com.velridex.client.ui.scene.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.velridex.client.R;
import com.velridex.client.event.SceneActionEvent;
import com.velridex.client.module.scene.SceneActionInfoBean;
import com.velridex.client.module.scene.SceneFileBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.StringHelper;

public class SceneDownloadActivity extends BaseActivity<SceneDownloadPresenter> implements SceneDownloadContract.View {

    public ImageView iv_gif;
    public TextView tv_progress;
    public ProgressBar pg;

    public final String tag = SceneDownloadActivity.class.getSimpleName();
    public long workId;
    public String chapterName = "";//课程名称
    public String sectionId;
    /**
     * Queue of files still to handle; index 0 is the file being processed, and each outcome
     * removes it, so totalCount - fileList.size() is the number handled so far.
     */
    public List<SceneFileBean.FileBean> fileList = new ArrayList<>();
    /**
     * Size of the list when it arrived; it is the progress bar's max and the denominator of the
     * "n/total" label.
     */
    public int totalCount;
    public SceneActionInfoBean sceneActionInfo;

    public static void start(Activity mContext, long workId, String chapterName, String sectionId) {
        LogUtil.e("SceneDownloadActivity", "startToActivity");
        // Asks the activity manager to pop any SceneDownloadActivity before the new one is
        // started.
        MyActivityManager.instance.popActivity(SceneDownloadActivity.class);
        Intent intent = new Intent(mContext, SceneDownloadActivity.class);
        intent.putExtra("workId", workId);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra(Constants.SECTION_ID, sectionId);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_download;
    }

    @Override
    public void initData() {
        LogUtil.e(tag, "initView");
        StatusBarUtil.setImmersionMode(activityInstance);
        if (getIntent() != null) {
            // A missing extra gives -1, which is still passed unchanged to both requests.
            workId = getIntent().getLongExtra("workId", -1);
            chapterName = getIntent().getStringExtra("chapterName");
            sectionId = getIntent().getStringExtra(Constants.SECTION_ID);
        }
        ImageLoaderManager.loadGifImage(this, R.drawable.synthesis_dub_jif, iv_gif);
        // Both requests run independently, so the learning screen can open before every file has
        // been downloaded.
        presenter.getFileList(workId);
        presenter.getSceneActionInfo(workId);
    }

    @Override
    public void initListeners() {

    }

    /**
     * 开始下载
     */
    public final void downloadNextFile() {
        // tv_progress is null once the view binding is unbound, and the download chain stops here.
        if (tv_progress == null) {
            return;
        }
        // Posting keeps the text change on the main thread whichever thread calls this method,
        // since it is re-entered from download callbacks.
        tv_progress.post(new Runnable() {
            @Override
            public void run() {
                if (tv_progress != null) {
                    // With totalCount 5 and 3 files left, this shows "2/5".
                    String progress = String.valueOf(totalCount - fileList.size()).concat("/")
                            .concat(String.valueOf(totalCount));
                    tv_progress.setText(progress);
                }
            }
        });
        // An empty list ends the recursion with no further action.
        if (fileList.size() > 0) {
            SceneFileBean.FileBean fileBean = fileList.get(0);
            if (fileBean != null && !TextUtils.isEmpty(fileBean.getFileUrl()) &&
                    !TextUtils.isEmpty(fileBean.getFileName())) {
                //有数据
                String sceneDir = String.valueOf(Constants.getSceneDir(getActivity(), workId));
                // The name is appended to the directory text with no separator added; if that text
                // lacked a trailing separator, the check below would reject every file.
                String filePath = sceneDir + fileBean.getFileName();
                // A name such as "../x.mp3" resolves outside the scene folder, so that entry is
                // dropped without being downloaded.
                if (!isInsideDir(sceneDir, filePath)) {
                    // Each skip removes the head before recursing, so the recursion depth grows
                    // with the number of consecutive skipped entries.
                    fileList.remove(0);
                    downloadNextFile();
                } else if (StringHelper.fileExists(filePath)) {
                    //已经下载
                    fileList.remove(0);
                    downloadNextFile();
                } else {
                    // Only one download runs at a time, because the next one starts only from
                    // onFinish or onFail of this one.
                    DownloadUtil.download(fileBean.getFileUrl(),
                            filePath, new DownloadListener() {
                                @Override
                                public void onStart() {
                                    LogUtil.d(tag, "onStart");
                                }

                                @Override
                                public void onProgress(int currentLength) {
                                    LogUtil.d(tag, "onProgress:" + currentLength);
                                }

                                @Override
                                public void onFinish(String localPath) {
                                    LogUtil.d(tag, "onFinish:" + localPath);
                                    // Once the screen is finishing or destroyed, or its views are
                                    // unbound, the callback returns without removing the head,
                                    // which halts the chain.
                                    if (getActivity() == null || getActivity().isFinishing()
                                            || getActivity().isDestroyed() || pg == null) {
                                        return;
                                    }
                                    // Removing the head before posting means the posted progress
                                    // reads the already shortened list.
                                    fileList.remove(0);
                                    pg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pg != null) {
                                                pg.setProgress(totalCount - fileList.size());
                                            }
                                        }
                                    });
                                    downloadNextFile();
                                }

                                @Override
                                public void onFail(String errorInfo) {
                                    LogUtil.d(tag, "onFail:" + errorInfo);
                                    if (getActivity() == null || getActivity().isFinishing()
                                            || getActivity().isDestroyed() || pg == null) {
                                        return;
                                    }
                                    final String message = errorInfo;
                                    // The failed file is dropped so the remaining files still
                                    // download.
                                    fileList.remove(0);
                                    pg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (pg != null) {
                                                pg.setProgress(totalCount - fileList.size());
                                                // The toast shows the raw error text reported by the
                                                // download listener.
                                                Toast.makeText(SceneDownloadActivity.this,
                                                        message, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    downloadNextFile();
                                }
                            });
                }
            } else {
                //无数据
                fileList.remove(0);
                downloadNextFile();
            }
        }

    }

    /**
     * Resolves both paths with getCanonicalPath, which collapses "." and ".." segments, then
     * requires the target to start with the base plus a separator; the separator stops
     * "/data/scene1" from matching "/data/scene10/x".
     */
    private static boolean isInsideDir(String dir, String filePath) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside, so its file is skipped.
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(tag, "onDestroy");
    }

    @Override
    public SceneDownloadPresenter createPresenter() {
        return new SceneDownloadPresenter(this);
    }

    @Override
    public void showActionInfoError(String error) {
        if (getActivity() == null || getActivity().isFinishing() ||
                getActivity().isDestroyed()) {
            return;
        }
        // A failed request only calls hideLoading; no retry is made here.
        hideLoading();
    }

    @Override
    public void showSceneActionInfo(SceneActionInfoBean bean) {
        if (getActivity() == null || getActivity().isFinishing() ||
                getActivity().isDestroyed()) {
            return;
        }
        sceneActionInfo = bean;
        // getData() is read without a null check because the presenter calls this only when data
        // is non-null; the sing energy is copied into the global user constants before the next
        // screen opens.
        Constants.User.singEnergy = sceneActionInfo.getData().getSingEnergy();
        // EventBus keeps sticky events, so a subscriber that registers later still receives this
        // one.
        EventBus.getDefault().postSticky(new SceneActionEvent(bean));
        SceneLearningActivity.launch(SceneDownloadActivity.this, workId, chapterName, sectionId);
    }

    @Override
    public void showFileListError(String errorInfo) {
        if (getActivity() == null || getActivity().isFinishing() ||
                getActivity().isDestroyed()) {
            return;
        }
        // A failed file list only hides the loading state; no downloads start.
        hideLoading();
    }

    @Override
    public void showFileList(SceneFileBean bean) {
        if (getActivity() == null || getActivity().isFinishing() ||
                getActivity().isDestroyed()) {
            return;
        }
        // Clearing first drops any queue left from an earlier response.
        fileList.clear();
        // A null or empty list leaves totalCount and the bar unchanged and starts nothing.
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            fileList.addAll(bean.getData());
            totalCount = fileList.size();
            if (pg != null) {
                // The bar's max equals the file count, so each handled file moves it by one.
                pg.setMax(totalCount);
                pg.setProgress(0);
            }
            downloadNextFile();
        }
    }
}
