/*
 * Runs a landscape loading screen for the fifty-sounds game. On start it asks the presenter for
 * resource, vocabulary and level data, and each answer arrives through its own show callback.
 * Resource data becomes a queue in files, which downloadFiles drains one item at a time, starting
 * each next download from the previous one's onFinish. progress, maxProgress and the progress bar
 * share a scale of 100 units per queued file. Vocabulary and level data are written to local
 * tables through the Utils helpers, and once the queue is empty, loadingDone flips, the start
 * button appears and a background tap moves on to the next screen.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;
import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;
import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.velridex.client.R;
import com.velridex.client.db.dbutils.FiftyGameHierarchyUtils;
import com.velridex.client.db.dbutils.FiftyGameLevelUtils;
import com.velridex.client.db.dbutils.FiftyGameVocabularyUtils;
import com.velridex.client.module.fifty.FiftyGameMainBaseBean;
import com.velridex.client.module.fifty.FiftyGameResourceBean;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.FiftyMagicKingBean;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameSplashContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameSplashPresenter;
import com.velridex.client.utils.FiftyGameMediaManager;
import com.velridex.client.widgets.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringHelper;

public class FiftyGameSplashActivity extends BaseActivity<FiftyGameSplashPresenter>
        implements FiftyGameSplashContract.View {
    /**
     * The four view fields are filled by FiftyGameSplashActivity_ViewBinding and set back to null
     * by its unbind, which is why the callbacks below check them for null before use.
     */
    public ImageView btStart;
    public RelativeLayout rlLoading;
    public StrokeTextView tvProgress;
    public ProgressBar pb;
    /**
     * Total progress units, 100 for each file queued in showResources; for example, four videos
     * give 400.
     */
    public float maxProgress;
    /**
     * Download queue whose head is the item being fetched; the head is removed only after it
     * finishes, is skipped as blank, or is found on disk.
     */
    public List<FiftyGameMainBaseBean.FileBean> files = new ArrayList<>();
    /**
     * Units completed so far on the maxProgress scale, rewritten by the download callbacks.
     */
    public int progress;
    /**
     * Set once the queue is empty; until then taps on the background do nothing.
     */
    public boolean loadingDone;//下载任务是否完成
    /**
     * Background image of the first level from showLevels, passed to the intro screen; stays null
     * until levels arrive.
     */
    public String backImgUrl;

    @Override
    public FiftyGameSplashPresenter createPresenter() {
        return new FiftyGameSplashPresenter(this);
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_game_splash;
    }

    /**
     * The three presenter requests are fired together, so their answers can arrive in any order,
     * each through its own show or error callback.
     */
    @Override
    public void initListeners() {
        if (presenter != null) {
            presenter.loadResources();
            presenter.loadMagicKing();
            presenter.loadLevels();
        }
    }


    @Override
    public void initData() {
        // typeface comes from the base class and may be absent, in which case the layout's own
        // fonts stay.
        if (typeface != null) {
            tvProgress.setTypeface(typeface);
            ((StrokeTextView) findViewById(R.id.tv_tip_1)).setTypeface(typeface);
            ((TextView) findViewById(R.id.tv_tip)).setTypeface(typeface);
        }
    }

    public void onViewClicked(View view) {
        // The click sound plays before the view id is checked.
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1.0);
        switch (view.getId()) {
            case R.id.iv_bg:
                // Taps made before the downloads finish are ignored.
                if (!loadingDone) {
                    return;
                }
                // showResources writes this flag as the opposite of isComplete, and it defaults to
                // true, so an incomplete or unknown state opens the intro screen with backImgUrl;
                // otherwise the level screen opens directly.
                if ((Boolean) SharedPreferenceUtil.getInstance().getNotClear("IS_SHOW_FIFTY_GAME_GATE", true)) {
                    FiftyGamePreviousInformationActivity.start(getActivity(), backImgUrl);
                } else {
                    FiftyGameNewLevelActivity.start((Activity) getActivity());
                }
                // This screen closes 100 ms later, after the next activity has already been
                // started.
                btStart.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        close();
                    }
                }, 100);
                break;
        }
    }

    @Override
    public void showResources(FiftyGameResourceBean.DataBean dataBean) {
        // Results that arrive while the screen is closing are dropped.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        // The foreground, origin and gate video name and URL pairs are required, and any blank one
        // ends the screen with an error toast; the final-conflict pair is optional.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getForegroundVideoName()) ||
                TextUtils.isEmpty(dataBean.getForegroundVideoUrl())
                || TextUtils.isEmpty(dataBean.getOriginVideoName()) ||
                TextUtils.isEmpty(dataBean.getOriginVideoUrl())
                || TextUtils.isEmpty(dataBean.getOpenTheGateVideoName())
                || TextUtils.isEmpty(dataBean.getOpenTheGateVideoUrl())) {
            showToast(getString(R.string.data_error_toast));
            close();
            return;
        }
        // The whole resource bean is stored as JSON under FIFTY_GAME_RESOURCE_BEAN before any
        // download starts.
        SharedPreferenceUtil.getInstance().putNotClear("FIFTY_GAME_RESOURCE_BEAN",
                new Gson().toJson(dataBean));
        // The queue is rebuilt from scratch, so a repeated callback does not duplicate entries;
        // the order of adds here is the download order.
        files.clear();
        if (!TextUtils.isEmpty(dataBean.getForegroundVideoName()) &&
                !TextUtils.isEmpty(dataBean.getForegroundVideoUrl())) {
            FiftyGameMainBaseBean.FileBean fileBean =
                    new FiftyGameMainBaseBean.FileBean(dataBean.getForegroundVideoName(),
                            dataBean.getForegroundVideoUrl());
            files.add(fileBean);
        }

        if (!TextUtils.isEmpty(dataBean.getOriginVideoName()) &&
                !TextUtils.isEmpty(dataBean.getOriginVideoUrl())) {
            FiftyGameMainBaseBean.FileBean originFileBean =
                    new FiftyGameMainBaseBean.FileBean(dataBean.getOriginVideoName(),
                            dataBean.getOriginVideoUrl());
            files.add(originFileBean);
        }

        if (!TextUtils.isEmpty(dataBean.getOpenTheGateVideoName()) &&
                !TextUtils.isEmpty(dataBean.getOpenTheGateVideoUrl())) {
            FiftyGameMainBaseBean.FileBean openTheGateFileBean =
                    new FiftyGameMainBaseBean.FileBean(dataBean.getOpenTheGateVideoName(),
                            dataBean.getOpenTheGateVideoUrl());
            files.add(openTheGateFileBean);
        }

        // Only this video may be missing, so the queue holds three or four files.
        if (!TextUtils.isEmpty(dataBean.getFinalConflictVideoName()) &&
                !TextUtils.isEmpty(dataBean.getFinalConflictVideoUrl())) {
            FiftyGameMainBaseBean.FileBean finalConflictVideoFileBean =
                    new FiftyGameMainBaseBean.FileBean(dataBean.getFinalConflictVideoName(),
                            dataBean.getFinalConflictVideoUrl());
            files.add(finalConflictVideoFileBean);
        }
        SharedPreferenceUtil.getInstance().putNotClear("IS_SHOW_FIFTY_GAME_GATE",
                !dataBean.isComplete()
        );
        // Example: four files give maxProgress 400 and a bar maximum of 400, each file owning a
        // 100-unit slice.
        maxProgress = files.size() * 100;
        if (pb != null) {
            pb.setMax(files.size() * 100);
            LogUtil.d(className, "pbMax:" + pb.getMax());
            pb.setProgress(0);
            tvProgress.setText(0 + "%");
        }
        // Starts the sequential download chain.
        downloadFiles();
    }

    @Override
    public void showLevels(List<FiftyLevelBean.DataBean> data) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        // Only the first level's background image is kept.
        if (data != null && data.size() > 0) {
            backImgUrl = data.get(0).getBackImgUrl();
        }
        //先删除所有的关卡数据再保存
        FiftyGameLevelUtils.count(activityInstance)
                .as(RxLife.as(this))
                .subscribe(integer -> {
                    // Whether the count query succeeds or fails, saveLevels runs for a non-empty
                    // list; the query's result itself is only logged.
                    LogUtil.d(className, "删除成功");
                    if (data != null && data.size() > 0) {
                        saveLevels(data);

                    }
                }, throwable -> {
                    LogUtil.d(className, "删除失败");
                    if (data != null && data.size() > 0) {
                        saveLevels(data);

                    }

                });
    }

    @Override
    public void showMagicKing(FiftyMagicKingBean magicKingBean) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        //先删除所有的单元和单音数据再保存
        FiftyGameHierarchyUtils.count(getActivity())
                .as(RxLife.as(this))
                .subscribe(integer -> {
                    // The vocabulary count query starts only after the hierarchy one completes,
                    // and both branches of the outer subscribe run the same inner step, so a
                    // hierarchy-query error does not stop saving.
                    LogUtil.d(className, "删除成功");
                    FiftyGameVocabularyUtils.count(getActivity())
                            .as(RxLife.as(this))
                            .subscribe(vocabularyCount -> {
                                LogUtil.d(className, "删除单音成功");
                                // Saving needs the bean, its data and the domain list to be
                                // non-null; otherwise nothing is written.
                                if (magicKingBean != null && magicKingBean.getData() != null && magicKingBean.getData().getVocabulayDataDomains() != null) {
                                    saveHierarchies(magicKingBean.getData().getVocabulayDataDomains());
                                }

                            }, throwable -> {
                                // If the vocabulary query fails, no hierarchy or vocabulary
                                // records are saved.
                                LogUtil.d(className, "删除单音失败");

                            });
                }, throwable -> {
                    LogUtil.d(className, "删除失败");
                    FiftyGameVocabularyUtils.count(getActivity())
                            .as(RxLife.as(this))
                            .subscribe(vocabularyCount -> {
                                LogUtil.d(className, "删除单音成功");
                                if (magicKingBean != null && magicKingBean.getData() != null && magicKingBean.getData().getVocabulayDataDomains() != null) {
                                    saveHierarchies(magicKingBean.getData().getVocabulayDataDomains());
                                }

                            }, throwable2 -> {
                                LogUtil.d(className, "删除单音失败");


                            });
                });
    }


    /**
     * 保存单元标题数据(和单音)
     *
     * @param vocabulayDataDomains 标题和单音bean
     */
    public final void saveHierarchies(List<FiftyMagicKingBean.DataBean.VocabularyDataDomains> vocabulayDataDomains) {
        // Records are inserted one by one without waiting for each other; every insert has its own
        // subscription bound to this activity through RxLife.
        for (int i = 0; i < vocabulayDataDomains.size(); i++) {
            final FiftyMagicKingBean.DataBean.VocabularyDataDomains vocabularyDataDomain =
                    vocabulayDataDomains.get(i);
            final FiftyGameHierarchyRecord fiftyGameHierarchyRecord =
                    new FiftyGameHierarchyRecord();
            // A domain without a hierarchy header still has its vocabularies saved below; only the
            // header row is skipped.
            if (vocabularyDataDomain.getJpVocabularyHierarchy() != null) {
                fiftyGameHierarchyRecord.icon = vocabularyDataDomain.getJpVocabularyHierarchy().getIcon();
                fiftyGameHierarchyRecord
                        .hierarchyId = vocabularyDataDomain.getJpVocabularyHierarchy().getId();
                fiftyGameHierarchyRecord
                        .hierarchyName = vocabularyDataDomain.getJpVocabularyHierarchy().getName();
                // orderIndex keeps the domain's position in the server list; for example, the
                // third domain gets 2.
                fiftyGameHierarchyRecord
                        .orderIndex = i;
                FiftyGameHierarchyUtils.insert(this, fiftyGameHierarchyRecord)
                        .as(RxLife.as(this))
                        .subscribe(id -> {
                            LogUtil.d(className, "存储成功" + "hierarchyId:" + fiftyGameHierarchyRecord.hierarchyId);
                        });
            }

            if (vocabularyDataDomain.getVocabularys() != null && vocabularyDataDomain.getVocabularys().size() > 0) {
                for (int j = 0; j < vocabularyDataDomain.getVocabularys().size(); j++) {
                    final FiftyMagicKingBean.DataBean.VocabularyDataDomains.Vocabulary vocabulary = vocabularyDataDomain.getVocabularys().get(j);
                    final FiftyGameVocabularyRecord fiftyGameVocabularyRecord =
                            new FiftyGameVocabularyRecord();
                    fiftyGameVocabularyRecord.vocabularyId = vocabulary.getId();
                    fiftyGameVocabularyRecord.hiraganaWord = vocabulary.getHiraganaWord();
                    fiftyGameVocabularyRecord.katakanaWord = vocabulary.getKatakanaWord();
                    fiftyGameVocabularyRecord.hiraganaFromImg = vocabulary.getHiraganaFromImg();
                    fiftyGameVocabularyRecord.katakanaFromImg = vocabulary.getKatakanaFromImg();
                    // hierarchyId is taken from the vocabulary itself, not from the domain header,
                    // so it is set even when the header is absent.
                    fiftyGameVocabularyRecord.hierarchyId = vocabulary.getHierarchyId();
                    fiftyGameVocabularyRecord.rome = vocabulary.getRome();
                    fiftyGameVocabularyRecord.audioUrl = vocabulary.getAudioUrl();
                    fiftyGameVocabularyRecord.isLock = vocabulary.getIsLock();
                    fiftyGameVocabularyRecord.isReviewed = vocabulary.getIsReviewed();
                    // orderNumber restarts at 0 in every domain, so it orders vocabularies within
                    // one hierarchy, not across all of them.
                    fiftyGameVocabularyRecord.orderNumber = j;
                    FiftyGameVocabularyUtils.insert(this, fiftyGameVocabularyRecord)
                            .as(RxLife.as(this))
                            .subscribe(id -> {
                                LogUtil.d(className, "单音存储成功" + "hierarchyId:" + fiftyGameVocabularyRecord.hierarchyId);
                                LogUtil.d(className, "单音存储成功" + "vocabularyId:" + fiftyGameVocabularyRecord.vocabularyId);
                            });
                }
            }

        }

    }

    /**
     * 保存关卡数据
     *
     * @param data 关卡数据
     */
    public final void saveLevels(List<FiftyLevelBean.DataBean> data) {
        // Each level becomes one row whose orderNumber is its index in the server list; the
        // inserts are independent, and a failing one is only logged.
        for (int i = 0; i < data.size(); i++) {
            final FiftyLevelBean.DataBean dataBean = data.get(i);
            FiftyGameLevelRecord levelRecord = new FiftyGameLevelRecord();
            levelRecord.levelId = dataBean.getId();
            levelRecord.status = dataBean.getStatus();
            levelRecord.title = dataBean.getTitle();
            levelRecord.subTitle = dataBean.getSubTitle();
            levelRecord.type = dataBean.getType();
            levelRecord.isLock = dataBean.getIsLock();
            levelRecord.orderNumber = i;
            FiftyGameLevelUtils.insert(FiftyGameSplashActivity.this, levelRecord)
                    .as(RxLife.as(FiftyGameSplashActivity.this))
                    .subscribe(id -> {
                        LogUtil.d(className, "成功");
                    }, throwable -> {
                        LogUtil.d(className, "失败");
                    });
        }
    }

    /**
     * Each error and message callback only shows a toast; none of them closes the screen or
     * retries.
     */
    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);

    }

    @Override
    public void showResourcesError(String message) {
        showToast(message);

    }

    @Override
    public void showLevelsError(String message) {
        showToast(message);
    }

    @Override
    public void showMagicKingError(String message) {
        showToast(message);
    }

    /**
     * close and the back button both end here, so game audio is paused whenever this screen
     * finishes through them.
     */
    @Override
    public void finish() {
        FiftyGameMediaManager.getInstance().onPauseAll();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through close, so the media pause in finish still runs.
        close();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Requests a collection from the VM when the system reports low memory.
        System.gc();// 回收Garbage Memory
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * 下载资源
     */
    public final void downloadFiles() {
        // A null tvProgress means the views are unbound, so the chain stops without marking
        // loading as done.
        if (tvProgress == null) {
            return;
        }
        if (files.size() > 0) {
            FiftyGameMainBaseBean.FileBean fileBean = files.get(0);
            // Blank entries are dropped, and the next one is tried straight away.
            if (fileBean == null || TextUtils.isEmpty(fileBean.getFileUrl()) || TextUtils.isEmpty(fileBean.getFileName())) {
                files.remove(0);
                downloadFiles();
                return;
            }
            String filePath = Constants.getDownloadDir(getActivity()) + fileBean.getFileName();
            // A file already present in the download directory under its name counts as done, so a
            // relaunch fetches only missing files; skipped files still count toward progress,
            // because progress is derived from the remaining queue size.
            if (StringHelper.fileExists(filePath)) {
                files.remove(0);
                downloadFiles();
                return;
            }
            DownloadUtil.download(fileBean.getFileUrl(), filePath, new DownloadListener() {
                @Override
                public void onStart() {
                    LogUtil.d(className, "onStart");
                }

                @Override
                public void onProgress(int currentLength) {
                    // The head stays queued while it downloads, so the completed units are
                    // maxProgress minus 100 per remaining file, plus currentLength. Example:
                    // maximum 400, three files left and currentLength 50 give 100 + 50 = 150.
                    progress = (int) (maxProgress - files.size() * 100) + currentLength;
                    if (tvProgress != null && pb != null) {
                        // Text and bar updates are posted to tvProgress's view thread.
                        tvProgress.post(new Runnable() {
                            @Override
                            public void run() {

                                if (tvProgress != null) {
                                    // Shows the share of the whole; for example, 150 / 400 * 100 =
                                    // 37.5 goes to StringUtils.round_down with 0 places before the
                                    // percent sign.
                                    tvProgress.setText(StringUtils.round_down(String.valueOf((float) progress / maxProgress * 100), 0) + "%");

                                }
                                if (pb != null) {
                                    pb.setProgress(progress);

                                }
                            }
                        });

                    }
                }

                @Override
                public void onFinish(String path) {
                    LogUtil.d(className, "onFinish:" + path);
                    // If the screen is closing, the chain stops and the queue is left as it is.
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    // Removing the head only now keeps the formula in onProgress right during the
                    // download; for example, maximum 400 with two files left gives progress 200.
                    files.remove(0);
                    progress = (int) (maxProgress - files.size() * 100);
                    // Recursing either starts the next download or, with an empty queue, reveals
                    // the start button.
                    downloadFiles();
                }

                @Override
                public void onFail(String errorInfo) {
                    LogUtil.d(className, "onFail:" + errorInfo);
                    // Any failed download ends the whole screen, and the remaining files are not
                    // attempted.
                    FiftyGameSplashActivity.this.runOnUiThread(() -> {
                        if (FiftyGameSplashActivity.this.isFinishing() || FiftyGameSplashActivity.this.isDestroyed()) {
                            return;
                        }
                        showToast(getString(R.string.data_error_toast));
                        close();
                    });
                }
            });

        } else {
            // Reached once the queue is empty, including when every queued file was blank or
            // already on disk.
            loadingDone = true;
            if (btStart == null || rlLoading == null) {
                return;
            }
            // The visibility switch is posted to btStart's view thread because this branch can be
            // reached from onFinish.
            btStart.post(new Runnable() {
                @Override
                public void run() {
                    if (rlLoading != null) {
                        rlLoading.setVisibility(View.GONE);
                    }
                    if (btStart != null) {
                        btStart.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    public static void start(Activity activity) {
        // The launch happens only when DoubleClickUtils.isFastClick() returns true and
        // BaseApplication.isActionAllowed permits it for the given activity.
        if (DoubleClickUtils.isFastClick()) {
            if (!BaseApplication.isActionAllowed(activity)) {
                return;
            }
            Intent intent = new Intent(activity, FiftyGameSplashActivity.class);
            activity.startActivity(intent);
        }
    }
}
