/*
 * Runs a landscape lesson screen that plays item videos on a SurfaceView and moves the learner
 * through a voice-recording panel, a handwriting board, practice loading, card collection and one
 * shared dialog panel. The pageType extra selects the flow: 1 and 2 step through a list of items
 * passed in the intent, and 3 plays a single resource video read from a stored JSON bean. Playback
 * is driven by shared fields: currentIndex, videoIndex (1 or 2), currentVideoPath, videoPosition
 * and nextVideoPending are set by the stage methods and then read by playVideo. Surface creation
 * starts each flow: pageType 1 and 2 post a FiftyGamePlayNextEvent that playNext handles, and
 * pageType 3 opens the gate dialog. The text on the dialog's OK button decides what OK does. The
 * inherited handler runs a one-second idle tick and a delayed resume of playback after the
 * activity pauses.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MobileInfoUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.event.FiftyGamePlayNextEvent;
import com.velridex.client.module.fifty.FiftyGameMainBaseBean;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.module.fifty.FiftyGameResourceBean;
import com.velridex.client.module.fifty.FiftyLegionBean;
import com.velridex.client.module.fifty.FinishVocabularyTestBaseBean;
import com.velridex.client.ui.fiftytones.fiftygame.adapter.FiftyGameCardAdapter;
import com.velridex.client.ui.fiftytones.fiftygame.adapter.FiftyGameMainCatalogueAdapter;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameMainContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameMainPresenter;
import com.velridex.client.ui.fiftytones.widgets.SinglyTextView;
import com.velridex.client.utils.FiftyGameMediaManager;
import com.velridex.client.utils.MemoryInfoUtil;
import com.velridex.client.utils.MyRecordUtil;
import com.velridex.client.utils.RecordFileUtils;
import com.velridex.client.utils.SceneMediaManager;
import com.velridex.client.widgets.StrokeTextView;
import com.velridex.client.widgets.writingboard.WritingBoard;
import com.velridex.client.widgets.writingboard.WritingState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

public class FiftyGameMainActivity extends BaseActivity<FiftyGameMainPresenter> implements FiftyGameMainContract.View {
    /**
     * Count of one-second MSG_RECORD_IDLE ticks that dispatchMessage allows before it plays a
     * prompt sound and stops ticking; 60 ticks of 1000 ms is about one minute without a click.
     */
    private final static int RECORD_IDLE_SECONDS_FULL = 60;

    /**
     * The only message codes dispatchMessage acts on: MSG_RECORD_IDLE is the self-rescheduling
     * idle tick, and MSG_BACK_VIDEO brings playback back after onResume.
     */
    private final static int MSG_RECORD_IDLE = 106;
    private final static int MSG_BACK_VIDEO = 108;

    public RecyclerView rvCatalogue;
    public ImageView ivReference;
    public ImageView ivRecord;
    public ImageView ivMyRecord;
    public ImageView btStrategy;
    public ImageView btSwitch;
    public ImageView ivAnim;
    public ImageView btSkip;
    public TextView btCollectCard;
    public ImageView btMagicKing;
    public LinearLayout btRecord;
    public ImageView ivBg;
    public SurfaceView videoView;
    public RecyclerView rvCard;
    /**
     * Shared dialog panel: every show*Dialog method reuses it and only changes the tip text, the
     * button texts and the background views; clearView returns early when it is null.
     */
    public RelativeLayout rlDialogBox;
    public ImageView ivBgTip;
    public ImageView ivWriteTip;
    public ImageView ivBossTip;
    public SinglyTextView tvPracticeTip2;
    /**
     * Its current text is read back in onViewClicked and onPause to tell which dialog is up, so
     * the string resource each show method sets also selects the action OK runs.
     */
    public TextView btDialogBoxOk;
    public TextView btDialogBoxCancel;
    public RelativeLayout rlDub;
    public RelativeLayout rlWrite;
    public WritingBoard signWrite;
    public View vDashLine1;
    public View vDashLine2;
    public ImageView ivDialogBg;
    public View ivDialogBg2;
    public RelativeLayout rlWriteBoard;
    public RelativeLayout rlCollectCard;

    /**
     * Taken from the legion bean in pageType 1; 1 keys practice and unlocking by the vocabulary
     * id, 2 keys practice by the hierarchy id, and onCollectCardClicked branches on it too.
     */
    public int exerciseType = 1;
    /**
     * Filled once in initViews from the "data" extra for pageType 1 and 2; it stays empty in
     * pageType 3, so every index bounds check fails there.
     */
    public final List<FiftyGameMainBaseBean> dataList = new ArrayList<>();
    public FiftyGameCardAdapter cardAdapter;
    public FiftyGameMainCatalogueAdapter catalogueAdapter;
    public MediaPlayer mediaPlayer;
    public TranslateAnimation breakThroughAnim;

    public String itemId;
    public String videoBaseDir;
    /**
     * Starts at -1; without a catalogue the first FiftyGamePlayNextEvent moves it to 0. Every read
     * is guarded by 0 <= currentIndex < dataList.size().
     */
    public int currentIndex = -1;
    /**
     * Usually videoBaseDir plus a file name, so a value equal to videoBaseDir means the name was
     * empty and is treated as no video; playVideo replaces a missing local file with the remote
     * URL.
     */
    public String currentVideoPath;
    /**
     * 1 means the item's first video, which leads into the recording panel on completion or skip;
     * 2 means the second video, which leads into the writing board.
     */
    public int videoIndex = 1;
    /**
     * Seek target in milliseconds passed to seekTo in onPrepared; releasePlayer saves the live
     * position here so a resume continues. In pageType 3 the value 1 marks the gate-dialog state,
     * in which the prepared video is not started.
     */
    public int videoPosition;
    /**
     * Path returned by MyRecordUtil.stopRecord when recording stops; bt_my_record plays it back.
     */
    public String myRecordPath;
    /**
     * Filled by showPractice from the presenter and emptied by startPracticeActivity after a
     * launch, so each later launch requests the list again.
     */
    public ArrayList<FiftyGamePracticeBean.DataBean> practiceList;
    public String bossUrl;
    /**
     * 1 = legion list, 2 = id list, 3 = single resource video; stays 1 when the intent has no
     * "pageType" extra.
     */
    public int pageType = 1;
    /**
     * Number of idle ticks counted since the last click or since a stage began.
     */
    public int idleSeconds = 0;
    public boolean isRecording;
    /**
     * Set when a recording permission is missing, so the pause caused by the system permission
     * prompt does not mark playback for a resume.
     */
    public boolean skipNextPause;
    public FiftyLegionBean.DataBean legionBean;

    public SurfaceHolder surfaceHolder;
    public boolean isHiragana = true;
    /**
     * True while the next item's first video is being prepared behind the writing board; playVideo
     * then resolves the URL against currentIndex + 1, and onPrepared only seeks and leaves the
     * player unstarted.
     */
    public boolean nextVideoPending;
    /**
     * Set by onPause and read once by onResume to post MSG_BACK_VIDEO; the dialog and card methods
     * clear it so a pending resume does not restart video behind them.
     */
    public boolean needResumeRefresh;

    /**
     * playVideo needs a live surface for setDisplay, so playback is started from surfaceCreated.
     * pageType 1 and 2 post the next-item event. pageType 3 prepares the video at position 1 under
     * the gate dialog, and onPrepared holds the video there until OK starts it.
     */
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtil.i(className, "SurfaceHolder 被创建");
            switch (pageType) {
                case 1:
                case 2:
                    EventBus.getDefault().post(new FiftyGamePlayNextEvent());
                    break;
                case 3:
                    clearView(null);
                    videoPosition = 1;
                    showGateDialog();
                    playVideo();
                    break;
            }
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            LogUtil.i(className, "SurfaceHolder 大小被改变");
        }
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The surface the player draws on is gone, so the player is released and its position
            // saved.
            LogUtil.i(className, "SurfaceHolder 被销毁");
            if (mediaPlayer != null) {
                releasePlayer();
            }
        }
    };

    /**
     * Each click plays a click sound, calls onMRolePause, resets the idle counter and then
     * dispatches on the view id. The dialog code also calls this method directly with
     * btDialogBoxOk to run the OK action without a tap.
     */
    public void onViewClicked(View view) {
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1);
        FiftyGameMediaManager.getInstance().onMRolePause();
        resetIdleTimer();
        switch (view.getId()) {
            case R.id.iv_back:
                MobclickAgent.onEvent(getActivity(), "fifty_game_back", className);
                close();
                break;
            case R.id.bt_record:
                // If either permission is missing, the prompt that follows will pause the
                // activity, so that one pause is flagged to be ignored.
                if (!hasPermission(BaseApplication.getAppContext(), Manifest.permission.RECORD_AUDIO) || !hasPermission(BaseApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    skipNextPause = true;
                }
                PermissionHelper.runOnPermissionGranted(this, videoView, () -> {
                    // A second tap stops recording, stores the file path and restores the mic
                    // icon. A first tap calls startRecord, which waits for permission again and
                    // sets isRecording only inside its own callback.
                    if (isRecording) {
                        ivRecord.setImageResource(R.drawable.ic_luyin_615);
                        FiftyGameMediaManager.getInstance().play(2, 5, false, 1);
                        myRecordPath = MyRecordUtil.stopRecord();
                        isRecording = false;
                    } else {
                        startRecord();
                        ivRecord.setImageResource(R.drawable.ic_stop_wode_0615);
                    }
                }, () -> {}, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.bt_my_record:
                // Playing back the user's take is refused while a recording is running.
                if (isRecording) {
                    showToast("正在录音...");
                    return;
                }
                if (!TextUtils.isEmpty(myRecordPath)) {
                    SceneMediaManager.getInstance().setBgVolume(0.1f);
                    SceneMediaManager.getInstance().play(2, myRecordPath, false, 1, ivMyRecord, 6);
                }
                break;
            case R.id.bt_reference:
                // Resolves the reference audio. It first builds a local path from the hierarchy-id
                // audio name, or from the audio name when the first name is empty, so the path
                // equals videoBaseDir. If that file does not exist, the hierarchy-id URL is used,
                // then the audio URL.
                if (currentIndex >= 0 && currentIndex < dataList.size()) {
                    String audioPath = videoBaseDir.concat(dataList.get(currentIndex).getHierarchyIdAudioName());
                    if (TextUtils.isEmpty(audioPath) || audioPath.equals(videoBaseDir)) {
                        audioPath = videoBaseDir.concat(dataList.get(currentIndex).getAudioName());
                    }
                    // Local file found: audioPath is used as built.
                    if (!TextUtils.isEmpty(audioPath) && !TextUtils.isEmpty(videoBaseDir) && !audioPath.equals(videoBaseDir) && StringHelper.fileExists(audioPath)) {
                        // 文件存在则直接使用本地文件
                    } else {
                        if (!TextUtils.isEmpty(dataList.get(currentIndex).getHierarchyIdAudioUrl())) {
                            audioPath = dataList.get(currentIndex).getHierarchyIdAudioUrl();
                        } else if (!TextUtils.isEmpty(dataList.get(currentIndex).getAudioUrl())) {
                            audioPath = dataList.get(currentIndex).getAudioUrl();
                        }
                    }
                    // The background volume is lowered to 0.1 before the clip plays, and
                    // ivReference is passed along with the clip.
                    if (!TextUtils.isEmpty(audioPath)) {
                        SceneMediaManager.getInstance().setBgVolume(0.1f);
                        SceneMediaManager.getInstance().play(2, audioPath, false, 1, ivReference, 5);
                    } else {
                        showToast("文件路径错误");
                    }
                }
                break;
            case R.id.bt_collect_card:
                onCollectCardClicked();
                break;
            case R.id.bt_skip:
                // pageType 3 jumps straight to the return dialog and stops the video. pageType 1
                // moves to the stage that would follow the current video: recording after video 1,
                // writing after video 2, and the end dialog when there is no valid path or index.
                // pageType 2 always ends.
                switch (pageType) {
                    case 3:
                        showReturnDialog();
                        releasePlayer();
                        break;
                    case 1:
                        if (TextUtils.isEmpty(currentVideoPath) || currentVideoPath.equals(videoBaseDir) || currentIndex < 0 || currentIndex >= dataList.size()) {
                            showEndDialog();
                            return;
                        }
                        if (videoIndex == 1) { startDubPlayback(); return; }
                        if (videoIndex == 2) startWriteStage();
                        break;
                    case 2:
                        showEndDialog();
                        break;
                }
                break;
            // Leaving the writing board opens the end dialog, whose OK leads to practice in
            // pageType 1 and 2.
            case R.id.tv_next_write:
                showEndDialog();
                break;
            case R.id.bt_cx:
                signWrite.clear();
                break;
            // Leaving the recording panel plays the same item's second video from the start.
            case R.id.tv_next_dub:
                videoPosition = 0;
                clearView(null);
                playTwoVideo();
                break;
            case R.id.bt_switch:
                // Toggles between the hiragana and katakana animations and swaps the button image;
                // a visible animation is reloaded at once in the new script.
                if (isHiragana) {
                    isHiragana = false;
                    btSwitch.setImageResource(R.drawable.qh_pingjia);
                } else {
                    isHiragana = true;
                    btSwitch.setImageResource(R.drawable.qh_pjm);
                }
                if (ivAnim.getVisibility() == View.VISIBLE) {
                    showStrategyAnim();
                }
                break;
            case R.id.bt_strategy:
                if (ivAnim.getVisibility() == View.VISIBLE) {
                    ivAnim.setVisibility(View.GONE);
                    btStrategy.setImageResource(R.drawable.ic_gonglue);
                } else {
                    showStrategyAnim();
                }
                break;
            // A tap on the dialog body first calls finish on the tip text. Once isFinished reports
            // true, a later tap acts as OK and sends the OK view itself through this method.
            case R.id.rl_dialog_box:
                FiftyGameMediaManager.getInstance().onMSinglePause();
                if (tvPracticeTip2.isFinished()) {
                    onViewClicked(btDialogBoxOk);
                } else {
                    tvPracticeTip2.finish();
                }
                break;
            // OK's action depends on pageType and the current button text. pageType 3:
            // fifty_level_bt_4 opens the break-through screen by id and boss URL, and any other
            // text resumes the held video. pageType 1: bt_3 or bt_4 goes to practice, the
            // challenge text opens break-through with the legion and closes, and anything else
            // moves to the next item. pageType 2 adds bt_2 for the next item and closes on any
            // other text.
            case R.id.bt_dialog_box_ok:
                switch (pageType) {
                    case 3:
                        if (getString(R.string.fifty_level_bt_4).equals(btDialogBoxOk.getText().toString())) {
                            FiftyBreakThroughActivity.launchWithId(activityInstance, itemId, bossUrl);
                        } else {
                            if (mediaPlayer != null) {
                                mediaPlayer.start();
                            }
                            clearView(null);
                        }
                        break;
                    case 1:
                        if (getString(R.string.fifty_level_bt_3).equals(btDialogBoxOk.getText().toString())) {
                            startPracticeActivity();
                        } else if (getString(R.string.fifty_level_challenge_bt).equals(btDialogBoxOk.getText().toString())) {
                            FiftyBreakThroughActivity.launchWithLegion(activityInstance, legionBean);
                            close();
                        } else if (getString(R.string.fifty_level_bt_4).equals(btDialogBoxOk.getText().toString())) {
                            startPracticeActivity();
                        } else {
                            EventBus.getDefault().post(new FiftyGamePlayNextEvent());
                        }
                        break;
                    case 2:
                        if (getString(R.string.fifty_level_bt_3).equals(btDialogBoxOk.getText().toString())) {
                            startPracticeActivity();
                        } else if (getString(R.string.fifty_level_challenge_bt).equals(btDialogBoxOk.getText().toString())) {
                            FiftyBreakThroughActivity.launchWithLegion(activityInstance, legionBean);
                            close();
                        } else if (getString(R.string.fifty_level_bt_4).equals(btDialogBoxOk.getText().toString())) {
                            startPracticeActivity();
                            break;
                        } else if (getString(R.string.fifty_level_bt_2).equals(btDialogBoxOk.getText().toString())) {
                            EventBus.getDefault().post(new FiftyGamePlayNextEvent());
                        } else {
                            close();
                        }
                        break;
                }
                break;
            // Cancel closes the screen in pageType 3 and replays the current item's second video
            // from the start in pageType 1 and 2; several dialogs disable it and blank its text.
            case R.id.bt_dialog_box_cancel:
                switch (pageType) {
                    case 3:
                        close();
                        break;
                    case 1:
                    case 2:
                        videoPosition = 0;
                        clearView(null);
                        playTwoVideo();
                        break;
                }
                break;
        }
    }

    /**
     * Opens the recording panel with a fade-in, starts the one-second idle tick and releases the
     * video player, so no video plays under the panel.
     */
    public final void startDubPlayback() {
        if (handler != null) {
            handler.removeMessages(MSG_RECORD_IDLE);
            handler.sendEmptyMessageDelayed(MSG_RECORD_IDLE, 1000L);
        }
        rlDub.setVisibility(View.VISIBLE);
        startAlphaAnim(rlDub);
        releasePlayer();
    }

    /**
     * Loads the current item's animated GIF, hiragana or katakana by isHiragana. With no
     * vocabulary or an empty URL, ivAnim is shown without loading a new image, and the strategy
     * button switches to its on image either way.
     */
    public final void showStrategyAnim() {
        if (currentIndex < 0 || currentIndex >= dataList.size()) return;
        ivAnim.setVisibility(View.VISIBLE);
        if (dataList.get(currentIndex).getVocabulary() != null) {
            String animUrl = dataList.get(currentIndex).getVocabulary().getHiraganaDynamicImage();
            if (!isHiragana) animUrl = dataList.get(currentIndex).getVocabulary().getKatakanaDynamicImage();
            if (!TextUtils.isEmpty(animUrl)) Glide.with(this).asGif().load(animUrl).into(ivAnim);
        }
        btStrategy.setImageResource(R.drawable.ic_gonglue_on);
    }

    /**
     * Shows the writing board with a 20-wide pen in a fixed colour, then resets its canvas,
     * history and strokes. It then prepares the next item's first video while the learner writes,
     * but currentIndex is not advanced here.
     */
    public final void startWriteStage() {
        if (currentIndex < 0 || currentIndex >= dataList.size()) return;
        if (handler != null) {
            handler.removeMessages(MSG_RECORD_IDLE);
            handler.sendEmptyMessageDelayed(MSG_RECORD_IDLE, 1000L);
        }
        releasePlayer();
        rlWrite.setVisibility(View.VISIBLE);
        btSwitch.setVisibility(View.VISIBLE);
        startAlphaAnim(rlWrite);
        signWrite.setEraserType(WritingBoard.EraserType.TYPE_ALL);
        WritingState.getInstance().setPenWidth(20);
        WritingState.getInstance().setPenColor(Color.parseColor("#fd5679"));
        signWrite.refreshPen();
        signWrite.setMulti(true);
        signWrite.initCanvas();
        signWrite.clearHistory();
        signWrite.clear();
        // Example: with 3 items and currentIndex 2, nextIndex is 3, which fails the bound, so
        // nothing is prepared and currentVideoPath keeps the second video's path.
        int nextIndex = currentIndex + 1;
        if (nextIndex >= 0 && nextIndex < dataList.size()) {
            nextVideoPending = true;
            currentVideoPath = videoBaseDir.concat(dataList.get(nextIndex).getVideoName1());
            videoIndex = 1;
            LogUtil.i("prepared currentVideo1:" + currentVideoPath);
            if (!TextUtils.isEmpty(currentVideoPath) && !currentVideoPath.equals(videoBaseDir)) playVideo();
            LogUtil.i("prepared currentVideo2:" + currentVideoPath);
        }
    }

    /**
     * Inside the permission callback: marks recording, pauses scene audio, then recreates one
     * fixed AAC file under the cache's FiftyGame folder and starts recording into it. Each take
     * replaces the file from the previous one.
     */
    public void startRecord() {
        if (!hasPermission(BaseApplication.getAppContext(), Manifest.permission.RECORD_AUDIO) || !hasPermission(BaseApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            skipNextPause = true;
        }
        PermissionHelper.runOnPermissionGranted(this, videoView, () -> {
            isRecording = true;
            SceneMediaManager.getInstance().onPause();
            SceneMediaManager.getInstance().onMRolePause();
            File file = new File(getCacheDir().getPath() + "/FiftyGame/");
            if (!file.exists()) file.mkdirs();
            File aacFile = new File(file, "record_user_fifty_game.aac");
            if (RecordFileUtils.isFileExists(aacFile)) aacFile.delete();
            try { aacFile.createNewFile(); } catch (IOException e) { e.printStackTrace(); }
            MyRecordUtil.startAACRecord(aacFile.getAbsolutePath(), 0);
        }, () -> {}, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The position is saved only while playing, so a player that is paused or prepared but
     * unstarted keeps the earlier videoPosition, such as 1 for the gate. Removing surfaceCallback
     * means surface events reach it only until the first release; later resumes go through
     * MSG_BACK_VIDEO.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            videoPosition = mediaPlayer.getCurrentPosition();
            LogUtil.i(className, "currentVideoPosition:" + videoPosition);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surfaceHolder != null) surfaceHolder.removeCallback(surfaceCallback);
    }


    /**
     * Shows the collected cards face-flipped when the list has any, plays a sound, shows the
     * collect button and hides the magic button. It stops the video and unlocks the current item
     * in the catalogue by its vocabulary id. needResumeRefresh is cleared so a pending resume does
     * not restart video behind the panel.
     */
    public void showCollectCards(List<FinishVocabularyTestBaseBean> cardList) {
        needResumeRefresh = false;
        if (cardList != null && cardList.size() > 0) {
            cardAdapter.setFlipped(true);
            cardAdapter.setNewData(cardList);
        }
        rlCollectCard.setVisibility(View.VISIBLE);
        startAlphaAnim(rlCollectCard);
        FiftyGameMediaManager.getInstance().play(3, 12, false, 0.6f);
        btCollectCard.setVisibility(View.VISIBLE);
        btMagicKing.setVisibility(View.GONE);
        releasePlayer();
        if (catalogueAdapter != null && currentIndex >= 0 && currentIndex < dataList.size() && dataList.get(currentIndex).getVocabulary() != null) {
            catalogueAdapter.unlockItem(dataList.get(currentIndex).getVocabulary().getId());
        }
    }

    @Override public boolean isLandscape() { return true; }
    @Override public int getLayoutId() { return R.layout.activity_fifty_game_main; }

    /**
     * Both handler messages are dropped first so that no idle tick or resume runs after finish.
     */
    @Override
    public void close() {
        if (handler != null) { handler.removeMessages(MSG_RECORD_IDLE); handler.removeMessages(MSG_BACK_VIDEO); }
        finish();
    }

    @Override public FiftyGameMainPresenter createPresenter() { return new FiftyGameMainPresenter(this); }

    @Override
    public void initListeners() {}

    /**
     * Reads the launch extras. pageType 3 parses the stored resource bean and prefers the local
     * final-conflict video in the game folder over its URL. pageType 1 and 2 take the item folder
     * and the "data" list. Missing data gives a toast and ends the screen. currentIndex is still
     * -1 here, so the toast text ends in ":-1".
     */
    @Override
    public void initViews() {
        pageType = getIntent().getIntExtra("pageType", pageType);
        bossUrl = getIntent().getStringExtra("bossUrl");
        switch (pageType) {
            case 3:
                FiftyGameResourceBean.DataBean resourceBean = new Gson().fromJson(
                        (String) SharedPreferenceUtil.getInstance().getNotClear("FIFTY_GAME_RESOURCE_BEAN", ""), FiftyGameResourceBean.DataBean.class);
                if (resourceBean != null && !TextUtils.isEmpty(resourceBean.getFinalConflictVideoName()) && !TextUtils.isEmpty(resourceBean.getFinalConflictVideoUrl())) {
                    itemId = getIntent().getStringExtra("id");
                    currentVideoPath = Constants.getFiftyGameDir(getActivity()) + resourceBean.getFinalConflictVideoName();
                    videoPosition = 0;
                    if (!new File(currentVideoPath).exists()) currentVideoPath = resourceBean.getFinalConflictVideoUrl();
                } else {
                    showToast(getString(R.string.data_error_toast).concat(":").concat(String.valueOf(currentIndex)));
                    close();
                    return;
                }
                break;
            case 2:
                itemId = getIntent().getStringExtra("id");
                videoBaseDir = Constants.getFiftyGameItemDir(getActivity(), itemId);
                ArrayList<FiftyGameMainBaseBean> list = getIntent().getParcelableArrayListExtra("data");
                if (list != null && list.size() > 0) {
                    dataList.clear();
                    dataList.addAll(list);
                    videoPosition = 0;
                } else {
                    showToast(getString(R.string.data_error_toast).concat(":").concat(String.valueOf(currentIndex)));
                    finish();
                    return;
                }
                break;
            case 1:
                // With no legion extra, itemId stays null and exerciseType keeps its default of 1.
                legionBean = (FiftyLegionBean.DataBean) getIntent().getSerializableExtra("legion");
                if (legionBean != null) {
                    itemId = legionBean.getId();
                    exerciseType = legionBean.getExerciseType();
                }
                videoBaseDir = Constants.getFiftyGameItemDir(getActivity(), itemId);
                ArrayList<FiftyGameMainBaseBean> legionList = getIntent().getParcelableArrayListExtra("data");
                if (legionList != null && legionList.size() > 0) {
                    dataList.clear();
                    dataList.addAll(legionList);
                    videoPosition = 0;
                } else {
                    showToast(getString(R.string.data_error_toast).concat(":").concat(String.valueOf(currentIndex)));
                    finish();
                    return;
                }
                break;
        }
        // Loaded once and replayed on ivBossTip by every dialog method.
        breakThroughAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.fifty_break_through_anim_2);
    }

    /**
     * Adds the surface callback, which starts playback once the surface exists, and sets up the
     * card list. The catalogue exists only for more than one item; otherwise catalogueAdapter
     * stays null, and playNext and the unlock code use that null to choose their single-list path.
     */
    @Override
    public void initData() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#00000000"));
        surfaceHolder = videoView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        cardAdapter = new FiftyGameCardAdapter(new ArrayList<>());
        rvCard.setAdapter(cardAdapter);
        rvCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (dataList.size() > 1) {
            rvCatalogue.setVisibility(View.VISIBLE);
            catalogueAdapter = new FiftyGameMainCatalogueAdapter(new ArrayList<>());
            catalogueAdapter.replaceData(dataList);
            rvCatalogue.setAdapter(catalogueAdapter);
            rvCatalogue.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // Picking a catalogue entry stops the current video and plays that item's second video
            // from the start.
            catalogueAdapter.setOnItemClickListener((adapter, view, position) -> {
                releasePlayer();
                currentIndex = position;
                videoPosition = 0;
                clearView(null);
                playTwoVideo();
                catalogueAdapter.setSelectedPosition(currentIndex);
            });
        } else {
            rvCatalogue.setVisibility(View.GONE);
        }
        // Sizes follow screen height with integer division left to right. Example: screenH 1080
        // gives btSize 86, iconSize 108, a 604-pixel board, writeTipH 194, boardTopMargin 143 (86
        // * 5 / 3) and tipSize 712.
        int screenH = DensityUtil.getScreenHeight(this);
        int btSize = screenH * 2 / 25;
        int iconSize = screenH * 1 / 10;
        int writBoardWH = screenH * 14 / 25;
        int writeTipH = screenH * 9 / 50;
        int boardTopMargin = btSize * 5 / 3;
        int showW = screenH * 41 / 50 * 41 / 50;
        int btRecordH = screenH * 33 / 125 * 2 / 5;
        int writeH = screenH * 4 / 25;
        int tipSize = screenH * 33 / 50;
        RelativeLayout.LayoutParams recordParams = (RelativeLayout.LayoutParams) btRecord.getLayoutParams();
        recordParams.leftMargin = btSize; recordParams.rightMargin = btSize; btRecord.setLayoutParams(recordParams);
        LinearLayout.LayoutParams refParams = (LinearLayout.LayoutParams) ivReference.getLayoutParams();
        refParams.height = refParams.width = iconSize; ivReference.setLayoutParams(refParams);
        LinearLayout.LayoutParams myRecParams = (LinearLayout.LayoutParams) ivMyRecord.getLayoutParams();
        myRecParams.height = myRecParams.width = iconSize; ivMyRecord.setLayoutParams(myRecParams);
        LinearLayout.LayoutParams recParams = (LinearLayout.LayoutParams) ivRecord.getLayoutParams();
        recParams.height = recParams.width = iconSize; ivRecord.setLayoutParams(recParams);
        RelativeLayout.LayoutParams writeBgParams = (RelativeLayout.LayoutParams) ivWriteTip.getLayoutParams();
        writeBgParams.height = writeTipH; ivWriteTip.setLayoutParams(writeBgParams);
        RelativeLayout.LayoutParams boardParams = (RelativeLayout.LayoutParams) rlWriteBoard.getLayoutParams();
        boardParams.topMargin = boardTopMargin; boardParams.bottomMargin = btSize; rlWriteBoard.setLayoutParams(boardParams);
        RelativeLayout.LayoutParams signParams = (RelativeLayout.LayoutParams) signWrite.getLayoutParams();
        signParams.width = signParams.height = writBoardWH; signWrite.setLayoutParams(signParams);
        // Negative left and right margins of btSize push each dash line outward past the board on
        // both sides.
        int deshLineStart = -btSize;
        RelativeLayout.LayoutParams line1Params = (RelativeLayout.LayoutParams) vDashLine1.getLayoutParams();
        line1Params.leftMargin = line1Params.rightMargin = deshLineStart; vDashLine1.setLayoutParams(line1Params);
        RelativeLayout.LayoutParams line2Params = (RelativeLayout.LayoutParams) vDashLine2.getLayoutParams();
        line2Params.leftMargin = line2Params.rightMargin = deshLineStart; vDashLine2.setLayoutParams(line2Params);
        RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) ivBossTip.getLayoutParams();
        tipParams.height = tipParams.width = tipSize; ivBossTip.setLayoutParams(tipParams);
        btSkip.setVisibility(View.VISIBLE);
        // The inherited typeface is applied to the stroke labels, card button, tip and dialog
        // buttons only when it is set.
        if (typeface != null) {
            ((StrokeTextView) findViewById(R.id.tv_my_record)).setTypeface(typeface);
            ((StrokeTextView) findViewById(R.id.tv_record)).setTypeface(typeface);
            ((StrokeTextView) findViewById(R.id.tv_reference)).setTypeface(typeface);
            btCollectCard.setTypeface(typeface);
            tvPracticeTip2.setTypeface(typeface);
            btDialogBoxOk.setTypeface(typeface);
            btDialogBoxCancel.setTypeface(typeface);
        }
        btDialogBoxCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // clearView makes the dialog buttons invisible, and they come back only when the tip
        // text's animation stops.
        tvPracticeTip2.setAnimStopListener(() -> {
            btDialogBoxOk.setVisibility(View.VISIBLE);
            btDialogBoxCancel.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Back, close and the player error path all end here: the download screen is popped and all
     * game sounds pause before the activity finishes.
     */
    @Override
    public void finish() {
        MyActivityManager.instance.popActivity(FiftyGameDownLoadFileActivity.class);
        FiftyGameMediaManager.getInstance().onPauseAll();
        super.finish();
    }

    /**
     * For pageType 1 and 2 this picks the item (the next one while preloading) and swaps a missing
     * local file for videoUrl1 or videoUrl2. Outside a preload it also asks for practice data
     * without launching, on video 2 or on video 1 of an item with no second video. A path is
     * played when it is not empty, not the bare folder, and either outside videoBaseDir (a URL) or
     * an existing file.
     */
    public final void playVideo() {
        resetIdleTimer();
        if (pageType == 1 || pageType == 2) {
            int resolvedIndex = currentIndex;
            if (nextVideoPending) resolvedIndex += 1;
            if (resolvedIndex >= 0 && resolvedIndex < dataList.size() && !new File(currentVideoPath).exists()) {
                if (videoIndex == 1) currentVideoPath = dataList.get(resolvedIndex).getVideoUrl1();
                else if (videoIndex == 2) currentVideoPath = dataList.get(resolvedIndex).getVideoUrl2();
            }
            if (!nextVideoPending) {
                if (videoIndex == 2) loadPractice(false);
                else if (videoIndex == 1 && currentIndex >= 0 && currentIndex < dataList.size() && TextUtils.isEmpty(dataList.get(currentIndex).getVideoName2()))
                    loadPractice(false);
            }
        }
        LogUtil.i("currentVideo3:" + currentVideoPath);
        if (!TextUtils.isEmpty(currentVideoPath) && !currentVideoPath.equals(videoBaseDir) && (TextUtils.isEmpty(videoBaseDir) || !currentVideoPath.contains(videoBaseDir) || new File(currentVideoPath).exists())) {
            releasePlayer();
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(currentVideoPath);
                mediaPlayer.setDisplay(surfaceHolder);
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // Seeks first, then a preload stops here with its flag cleared and the player left
                // prepared but unstarted.
                mediaPlayer.setOnPreparedListener(mp -> {
                    LogUtil.i(className, "onPrepared");
                    LogUtil.i(className, "currentVideoPosition:" + videoPosition);
                    LogUtil.i(className, "Duration:" + mp.getDuration());
                    mp.seekTo(videoPosition);
                    if (nextVideoPending) { nextVideoPending = false; return; }
                    switch (pageType) {
                        case 3:
                            // Position 1 is the gate state and a saved position equal to the
                            // duration means the video had ended; in both cases the video is not
                            // started. Example: duration 30000 with videoPosition 30000 stays
                            // stopped.
                            if (videoPosition != 1 && videoPosition != mp.getDuration()) mp.start();
                            break;
                        case 1:
                        case 2:
                            if (videoPosition != mp.getDuration()) mp.start();
                            break;
                    }
                });
                // pageType 3 ends in the return dialog. pageType 1 opens the recording panel after
                // video 1 and the writing board after video 2, or the end dialog when the index or
                // path is invalid. pageType 2 always ends.
                mediaPlayer.setOnCompletionListener(mp -> {
                    LogUtil.i(className, "onCompletion");
                    switch (pageType) {
                        case 3: showReturnDialog(); break;
                        case 1:
                            if (currentIndex >= 0 && currentIndex < dataList.size() && !TextUtils.isEmpty(currentVideoPath)) {
                                if (!currentVideoPath.equals(videoBaseDir) && videoIndex == 1) { startDubPlayback(); }
                                else if (!currentVideoPath.equals(videoBaseDir) && videoIndex == 2) { startWriteStage(); break; }
                            } else { showEndDialog(); }
                            break;
                        case 2: showEndDialog(); break;
                    }
                });
                // Shows a toast, sends a report with device, app, URL, item id, error codes and
                // memory info to analytics, and finishes. Returning false lets MediaPlayer also
                // call the completion listener afterwards.
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    LogUtil.i(className, "onError");
                    showToast("播放错误");
                    String id = itemId;
                    if (TextUtils.isEmpty(id)) id = "null";
                    MobclickAgent.reportError(this, "fifty_game_play_error，errorTime:" + System.currentTimeMillis() + "，MobileType:" + MobileInfoUtils.getMobileType()
                            + "，MobileName:" + Build.MODEL + "，systemVersion:" + Build.VERSION.RELEASE
                            + "，page:" + FiftyGameMainActivity.class.getSimpleName() + "，appVersion:" + AppUtils.getVersion()
                            + "，currentVideoUrl:" + currentVideoPath + "，id:" + id
                            + "，what:" + what + "，extra:" + extra + "，pageType:" + pageType
                            + "，phoneInfo:" + MemoryInfoUtil.getMemoryInfoStr());
                    finish();
                    return false;
                });
                mediaPlayer.prepareAsync();
            } catch (Exception e) { e.printStackTrace(); }
        } else {
            showToast("视频文件路径错误");
        }
    }

    /**
     * Plays the current item's second video, clearing nextVideoPending so onPrepared starts it; an
     * invalid index or empty name ends in the end dialog.
     */
    public final void playTwoVideo() {
        if (currentIndex < 0 || currentIndex >= dataList.size()) { showEndDialog(); return; }
        nextVideoPending = false;
        currentVideoPath = videoBaseDir.concat(dataList.get(currentIndex).getVideoName2());
        videoIndex = 2;
        LogUtil.i("playTwoVideo currentVideo1:" + currentVideoPath);
        if (!TextUtils.isEmpty(currentVideoPath) && !currentVideoPath.equals(videoBaseDir)) playVideo();
        else showEndDialog();
        LogUtil.i("playTwoVideo currentVideo2:" + currentVideoPath);
    }

    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(getActivity(), "fifty_game_back", className);
        close();
    }

    /**
     * Drops pending messages and stops an active recording before teardown, then releases the
     * player after the base class is destroyed.
     */
    @Override
    public void onDestroy() {
        if (handler != null) { handler.removeMessages(MSG_RECORD_IDLE); handler.removeMessages(MSG_BACK_VIDEO); }
        if (isRecording) { MyRecordUtil.stopRecord(); isRecording = false; }
        super.onDestroy();
        releasePlayer();
    }

    /**
     * After the base handling, asks the runtime to collect garbage.
     */
    @Override
    public void onLowMemory() { super.onLowMemory(); System.gc(); }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(className, "onPause");
        // releasePlayer saves the live position first, and MSG_BACK_VIDEO later seeks back to it.
        releasePlayer();
        // A permission prompt pauses the activity, and skipNextPause swallows that one pause so
        // returning from the prompt does not replay the video. Any other pause, except one behind
        // the end dialog, sets needResumeRefresh so onResume restores playback, since the player
        // was just released.
        if (skipNextPause) { skipNextPause = false; } else if (pageType == 3 || rlDialogBox == null || rlDialogBox.getVisibility() != View.VISIBLE || !getString(R.string.fifty_level_bt_4).equals(btDialogBoxOk.getText().toString())) { needResumeRefresh = true; }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(className, "onResume");
        // The resume is posted 300 ms later instead of played directly, and dispatchMessage drops
        // it if the activity is finishing or destroyed by then.
        if (needResumeRefresh) { needResumeRefresh = false; handler.sendEmptyMessageDelayed(MSG_BACK_VIDEO, 300L); }
    }

    /**
     * Stops the tick and zeroes the count; ticking starts again only when startDubPlayback or
     * startWriteStage posts a new tick.
     */
    public final void resetIdleTimer() {
        if (handler != null) handler.removeMessages(MSG_RECORD_IDLE);
        idleSeconds = 0;
    }

    /**
     * Without a catalogue it steps through the list in order: the first event moves -1 to 0, and
     * stepping past the end opens the challenge dialog. Example: one item plays at index 0, and
     * the next event reaches 1, equal to the size. With a catalogue it plays the first item whose
     * vocabulary is locked, or that has no vocabulary and status 0; if none matches while items
     * are reported available, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playNext(FiftyGamePlayNextEvent event) {
        if (catalogueAdapter == null) {
            currentIndex = currentIndex + 1;
            if (currentIndex >= 0) {
                if (currentIndex < dataList.size()) { clearView(null); videoPosition = 0; playTwoVideo(); }
                else showChallengeDialog();
            }
            return;
        }
        if (catalogueAdapter.hasAvailableItems()) {
            for (int i = 0; i < dataList.size(); i++) {
                if ((dataList.get(i).getVocabulary() != null && dataList.get(i).getVocabulary().isLock()) || (dataList.get(i).getVocabulary() == null && dataList.get(i).getStatus() == 0)) {
                    currentIndex = i;
                    catalogueAdapter.setSelectedPosition(currentIndex);
                    clearView(null);
                    videoPosition = 0;
                    playTwoVideo();
                    return;
                }
            }
        } else showChallengeDialog();
    }

    /**
     * OK carries the challenge text, which in pageType 1 and 2 opens the break-through screen with
     * the legion; cancel is disabled and the video stops.
     */
    public void showChallengeDialog() {
        if (rlDialogBox == null) return;
        needResumeRefresh = false;
        FiftyGameMediaManager.getInstance().play(3, 13, false, 1);
        rlDialogBox.setVisibility(View.VISIBLE);
        ivDialogBg.setVisibility(View.VISIBLE);
        ivDialogBg2.setVisibility(View.VISIBLE);
        startAlphaAnim(rlDialogBox);
        ivBossTip.startAnimation(breakThroughAnim);
        btDialogBoxOk.setText(R.string.fifty_level_challenge_bt);
        tvPracticeTip2.setTextStr(getString(R.string.fifty_level_tip_6));
        btDialogBoxCancel.setEnabled(false);
        btDialogBoxCancel.setText("");
        releasePlayer();
    }

    /**
     * exerciseType 1 runs the challenge click path, 2 opens the challenge dialog at once, and any
     * other value does nothing.
     */
    public void onCollectCardClicked() {
        switch (exerciseType) {
            case 1:
                onChallengeClicked();
                break;
            case 2:
                showChallengeDialog();
                break;
        }
    }

    /**
     * OK leads to practice via bt_3; cancel replays the item's second video.
     */
    public void showPracticeDialog() {
        if (rlDialogBox == null) return;
        needResumeRefresh = false;
        FiftyGameMediaManager.getInstance().play(3, 13, false, 1);
        rlDialogBox.setVisibility(View.VISIBLE);
        ivDialogBg.setVisibility(View.VISIBLE);
        ivDialogBg2.setVisibility(View.VISIBLE);
        startAlphaAnim(rlDialogBox);
        ivBossTip.startAnimation(breakThroughAnim);
        btDialogBoxOk.setText(R.string.fifty_level_bt_3);
        tvPracticeTip2.setTextStr(getString(R.string.fifty_level_tip_9));
        btDialogBoxCancel.setEnabled(true);
        btDialogBoxCancel.setText(R.string.fifty_game_gate_bt_2);
    }

    /**
     * Pops the practice screen, unlocks the item in the catalogue by its own id, sets OK to "next"
     * or the gate text, then presses OK without showing the dialog. Trace in pageType 1: either
     * text falls to the else branch and posts the next event; with nothing left, playNext opens
     * the challenge dialog. In pageType 2 the gate text closes the screen instead.
     */
    public void onPracticeFinished() {
        if (rlDialogBox == null) return;
        needResumeRefresh = false;
        clearView(null);
        MyActivityManager.instance.popActivity(FiftyGameMainPracticeActivity.class);
        if (catalogueAdapter != null && currentIndex >= 0 && currentIndex < dataList.size()) {
            catalogueAdapter.unlockItem(dataList.get(currentIndex).getId());
        }
        if (catalogueAdapter != null && catalogueAdapter.hasAvailableItems()) {
            btDialogBoxOk.setText(R.string.fifty_level_bt_2);
            tvPracticeTip2.setTextStr(getString(R.string.fifty_level_tip_13));
        } else {
            btDialogBoxOk.setText(R.string.fifty_game_gate_bt_3);
            tvPracticeTip2.setTextStr(getString(R.string.fifty_level_tip_8));
        }
        btDialogBoxCancel.setEnabled(false);
        btDialogBoxCancel.setText("");
        onViewClicked(btDialogBoxOk);
    }

    /**
     * pageType 3 opening dialog without background layers; its OK text is not bt_4, so OK starts
     * the video held at position 1.
     */
    public void showGateDialog() {
        if (rlDialogBox == null) return;
        FiftyGameMediaManager.getInstance().play(3, 13, false, 1);
        rlDialogBox.setVisibility(View.VISIBLE);
        ivDialogBg.setVisibility(View.GONE);
        ivDialogBg2.setVisibility(View.GONE);
        startAlphaAnim(rlDialogBox);
        ivBossTip.startAnimation(breakThroughAnim);
        btDialogBoxOk.setText(R.string.fifty_game_gate_bt_3);
        tvPracticeTip2.setTextStr(getString(R.string.fifty_level_tip_10));
        btDialogBoxCancel.setEnabled(false);
        btDialogBoxCancel.setText("");
    }

    /**
     * OK with bt_4 opens the break-through screen in pageType 3 and cancel closes; unlike the
     * other dialogs it plays no sound and leaves needResumeRefresh alone.
     */
    public void showReturnDialog() {
        if (rlDialogBox == null) return;
        rlDialogBox.setVisibility(View.VISIBLE);
        ivDialogBg.setVisibility(View.GONE);
        ivDialogBg2.setVisibility(View.GONE);
        startAlphaAnim(rlDialogBox);
        ivBossTip.startAnimation(breakThroughAnim);
        btDialogBoxOk.setText(R.string.fifty_level_bt_4);
        tvPracticeTip2.setTextStr(getString(R.string.fifty_level_tip_11));
        btDialogBoxCancel.setEnabled(true);
        btDialogBoxCancel.setText(R.string.fifty_game_gate_bt_2);
    }

    /**
     * Same texts and cancel behaviour as showPracticeDialog.
     */
    public void showRetryDialog() {
        if (rlDialogBox == null) return;
        needResumeRefresh = false;
        FiftyGameMediaManager.getInstance().play(3, 13, false, 1);
        rlDialogBox.setVisibility(View.VISIBLE);
        ivDialogBg.setVisibility(View.VISIBLE);
        ivDialogBg2.setVisibility(View.VISIBLE);
        startAlphaAnim(rlDialogBox);
        ivBossTip.startAnimation(breakThroughAnim);
        btDialogBoxOk.setText(R.string.fifty_level_bt_3);
        tvPracticeTip2.setTextStr(getString(R.string.fifty_level_tip_9));
        btDialogBoxCancel.setEnabled(true);
        btDialogBoxCancel.setText(R.string.fifty_game_gate_bt_2);
    }

    /**
     * Without a catalogue, or with no items left, this opens the challenge dialog. Otherwise it
     * presses OK with the "next" text, which moves to the next item in pageType 1 and 2. The tip
     * is filled with the item's romanisation only when one exists.
     */
    public void onChallengeClicked() {
        if (rlDialogBox == null) return;
        if (catalogueAdapter == null || !catalogueAdapter.hasAvailableItems()) { showChallengeDialog(); return; }
        needResumeRefresh = false;
        clearView(null);
        MyActivityManager.instance.popActivity(FiftyGameMainPracticeActivity.class);
        btDialogBoxOk.setText(R.string.fifty_level_bt_2);
        if (currentIndex >= 0 && currentIndex < dataList.size() && dataList.get(currentIndex).getVocabulary() != null
                && !TextUtils.isEmpty(dataList.get(currentIndex).getVocabulary().getRome())) {
            tvPracticeTip2.setTextStr(getString(R.string.fifty_level_tip_5, dataList.get(currentIndex).getVocabulary().getRome()));
        }
        btDialogBoxCancel.setEnabled(false);
        btDialogBoxCancel.setText("");
        onViewClicked(btDialogBoxOk);
    }

    /**
     * OK uses bt_4: practice in pageType 1 and 2, break-through in pageType 3. onPause treats a
     * visible end dialog with this text as a pause that should not resume video.
     */
    public void showEndDialog() {
        if (rlDialogBox == null) return;
        releasePlayer();
        FiftyGameMediaManager.getInstance().play(3, 13, false, 1);
        rlDialogBox.setVisibility(View.VISIBLE);
        ivDialogBg.setVisibility(View.VISIBLE);
        ivDialogBg2.setVisibility(View.VISIBLE);
        startAlphaAnim(rlDialogBox);
        ivBossTip.startAnimation(breakThroughAnim);
        btDialogBoxOk.setText(R.string.fifty_level_bt_4);
        tvPracticeTip2.setTextStr(getString(R.string.fifty_level_tip_12));
        btDialogBoxCancel.setEnabled(false);
        btDialogBoxCancel.setText("");
    }

    /**
     * With no practice list it requests one with the launch flag, and showPractice calls back here
     * once data arrives. Ids: pageType 2 uses the item id, exerciseType 1 the vocabulary id with
     * its lock flag, and exerciseType 2 the hierarchy id with lock true. pageType 3 launches
     * nothing. The list is cleared after a launch.
     */
    public final void startPracticeActivity() {
        if (practiceList != null && practiceList.size() > 0) {
            if (handler != null) handler.removeMessages(MSG_RECORD_IDLE);
            releasePlayer();
            switch (pageType) {
                case 2:
                    if (currentIndex >= 0 && currentIndex < dataList.size())
                        FiftyGameMainPracticeActivity.launchWithId(activityInstance, practiceList, dataList.get(currentIndex).getId());
                    break;
                case 1:
                    switch (exerciseType) {
                        case 1:
                            if (currentIndex >= 0 && currentIndex < dataList.size() && dataList.get(currentIndex).getVocabulary() != null)
                                FiftyGameMainPracticeActivity.launchWithLock(activityInstance, practiceList, dataList.get(currentIndex).getVocabulary().getId(), exerciseType, dataList.get(currentIndex).getVocabulary().isLock());
                            else showToast(getString(R.string.data_error_toast).concat(":").concat(String.valueOf(currentIndex)));
                            break;
                        case 2:
                            if (currentIndex >= 0 && currentIndex < dataList.size())
                                FiftyGameMainPracticeActivity.launchWithLock(activityInstance, practiceList, dataList.get(currentIndex).getHierarchyId(), exerciseType, true);
                            else showToast(getString(R.string.data_error_toast).concat(":").concat(String.valueOf(currentIndex)));
                            break;
                    }
                    break;
            }
            if (practiceList != null) practiceList.clear();
        } else {
            loadPractice(true);
        }
    }

    /**
     * Hides every overlay panel except the one passed in; null hides all. It always hides the
     * animation, resets the strategy icon and makes the dialog buttons invisible. INVISIBLE keeps
     * their layout space until the tip's stop listener shows them.
     */
    public final void clearView(View clickView) {
        if (clickView != null) LogUtil.i(className, "clearView:" + clickView.getId());
        else LogUtil.i(className, "clearView");
        if (rlDialogBox == null) return;
        if (clickView == null || clickView.getId() != rlDub.getId()) rlDub.setVisibility(View.GONE);
        if (clickView == null || clickView.getId() != rlWrite.getId()) { rlWrite.setVisibility(View.GONE); btSwitch.setVisibility(View.GONE); }
        if (clickView == null || clickView.getId() != rlDialogBox.getId()) rlDialogBox.setVisibility(View.GONE);
        if (clickView == null || clickView.getId() != rlCollectCard.getId()) rlCollectCard.setVisibility(View.GONE);
        ivAnim.setVisibility(View.GONE);
        btStrategy.setImageResource(R.drawable.ic_gonglue);
        btDialogBoxOk.setVisibility(View.INVISIBLE);
        btDialogBoxCancel.setVisibility(View.INVISIBLE);
        rvCard.clearAnimation();
    }

    /**
     * 800 ms fade-in; when it ends, clearView hides the other panels behind the new one and the
     * practice screen is popped.
     */
    public final void startAlphaAnim(final View view) {
        if (view == null) return;
        LogUtil.i(className, "startAlphaAnim:" + view.getId());
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(800);
        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {}
            @Override public void onAnimationEnd(Animator animation) { clearView(view); MyActivityManager.instance.popActivity(FiftyGameMainPracticeActivity.class); }
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
        });
        animator.start();
    }

    /**
     * Requests practice data for the current item. pageType 2 uses the item id; pageType 1 uses
     * the vocabulary id for exerciseType 1, which must be present, and the hierarchy id otherwise.
     * pageType 3 and a missing presenter request nothing.
     */
    public final void loadPractice(boolean launchPractice) {
        if (presenter != null) {
            switch (pageType) {
                case 2:
                    if (currentIndex >= 0 && currentIndex < dataList.size())
                        presenter.loadPractice(pageType, dataList.get(currentIndex).getId(), exerciseType, launchPractice);
                    break;
                case 1:
                    if (currentIndex >= 0 && currentIndex < dataList.size() && (exerciseType != 1 || dataList.get(currentIndex).getVocabulary() != null)) {
                        String id = exerciseType == 1 ? dataList.get(currentIndex).getVocabulary().getId() : dataList.get(currentIndex).getHierarchyId();
                        presenter.loadPractice(pageType, id, exerciseType, launchPractice);
                    }
                    break;
            }
        }
    }

    /**
     * Starts the screen in pageType 1 with the legion, item list and boss URL, once
     * BaseApplication.isActionAllowed permits it.
     */
    public static void launchWithLegion(Activity activity, FiftyLegionBean.DataBean legion, ArrayList<FiftyGameMainBaseBean> data, String bossUrl) {
        if (!BaseApplication.isActionAllowed(activity)) return;
        Intent intent = new Intent(activity, FiftyGameMainActivity.class);
        intent.putExtra("legion", legion);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra("pageType", 1);
        intent.putExtra("bossUrl", bossUrl);
        activity.startActivity(intent);
    }

    /**
     * Starts the screen in pageType 2 with an id instead of a legion.
     */
    public static void launchWithId(Activity activity, String id, ArrayList<FiftyGameMainBaseBean> data, String bossUrl) {
        if (!BaseApplication.isActionAllowed(activity)) return;
        Intent intent = new Intent(activity, FiftyGameMainActivity.class);
        intent.putExtra("id", id);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra("pageType", 2);
        intent.putExtra("bossUrl", bossUrl);
        activity.startActivity(intent);
    }

    /**
     * Starts pageType 3 only when DoubleClickUtils.isFastClick returns true and the action is
     * allowed; no item list is passed.
     */
    public static void launchResource(Activity activity, String id, String bossUrl) {
        if (DoubleClickUtils.isFastClick()) {
            if (!BaseApplication.isActionAllowed(activity)) return;
            Intent intent = new Intent(activity, FiftyGameMainActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("pageType", 3);
            intent.putExtra("bossUrl", bossUrl);
            activity.startActivity(intent);
        }
    }

    @Override public void showError(String msg) { showToast(msg); }

    @Override
    public void showPracticeError(String msg) {
        showToast(msg);
    }

    /**
     * Runs after base handling and ignores messages once the activity is finishing or destroyed.
     * The idle tick reschedules itself every 1000 ms. Example: tick 60 reaches the limit, plays
     * the prompt and resets to 0 without rescheduling, so ticking stops.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) return;
        switch (msg.what) {
            case MSG_RECORD_IDLE:
                idleSeconds++;
                if (idleSeconds >= RECORD_IDLE_SECONDS_FULL) {
                    resetIdleTimer();
                    FiftyGameMediaManager.getInstance().play(2, 9, false, 1);
                } else if (handler != null) {
                    handler.removeMessages(MSG_RECORD_IDLE);
                    handler.sendEmptyMessageDelayed(MSG_RECORD_IDLE, 1000L);
                }
                break;
            case MSG_BACK_VIDEO:
                // In pageType 3, position 1 still holds playback behind the gate dialog, which stays.
                if (pageType == 3 && videoPosition == 1) { playVideo(); break; }
                // Otherwise all overlays close and any preload flag is cleared, so playVideo
                // resolves against currentIndex and onPrepared starts playback at the saved
                // position.
                clearView(null);
                nextVideoPending = false;
                playVideo();
                break;
        }
    }

    /**
     * True only when checkCallingOrSelfPermission reports PERMISSION_GRANTED for this permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Replaces practiceList's contents with the result, allocating it on first use. When the
     * request came from startPracticeActivity, a non-empty list launches practice and an empty one
     * shows the data-error toast with the index.
     */
    @Override
    public void showPractice(List<FiftyGamePracticeBean.DataBean> practiceBeans, boolean launchPractice) {
        if (practiceList == null) {
            practiceList = new ArrayList<>();
        } else {
            practiceList.clear();
        }
        if (practiceBeans != null) {
            practiceList.addAll(practiceBeans);
        }
        if (launchPractice) {
            if (practiceList != null && practiceList.size() > 0) {
                startPracticeActivity();
            } else {
                showToast(getString(R.string.data_error_toast).concat(":").concat(String.valueOf(currentIndex)));
            }
        }
    }
}
