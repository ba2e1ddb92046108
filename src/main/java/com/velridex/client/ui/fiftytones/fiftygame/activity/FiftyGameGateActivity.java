/*
 * Runs a landscape gate challenge that plays locally stored clips on a SurfaceView through one
 * MediaPlayer, guided by the shared fields stage, currentVideoUrl and seekPosition, which the
 * prepared and completion listeners read to decide whether to start playback, show the boss dialog
 * or move on. In the gate stage the clip holds at its start and a dialog offers a practice quiz;
 * the presenter delivers questions, NextQuestionEvent reports each answer, and only a full score
 * asks the presenter to update the gate. Delayed steps go through handler message codes, so
 * removePendingMessages must run before closing, and playVideo needs the paths that initViews
 * sets.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MobileInfoUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.videoview.CustomGridLayoutManager;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.event.NextQuestionEvent;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.module.fifty.FiftyGameResourceBean;
import com.velridex.client.ui.fiftytones.fiftygame.adapter.FiftyBreakThroughAdapter;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameGateContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameGatePresenter;
import com.velridex.client.ui.fiftytones.widgets.SinglyTextView;
import com.velridex.client.utils.FiftyGameMediaManager;
import com.velridex.client.utils.MemoryInfoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class FiftyGameGateActivity extends BaseActivity<FiftyGameGatePresenter> implements FiftyGameGateContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Handler message codes, read in dispatchMessage; the STAGE_ values are a separate code space
     * held in the stage field, not messages.
     */
    private static final int UPDATE_PLAY_URL = 102;//更新题目
    private static final int START_PLAY_VIDEO = 108;
    private static final int COMPLETE_GATE = 103;//通过关卡
    private static final int ANSWER_ERROR = 104;//答错
    private static final int STAGE_BEGIN = 1;//最开始的视频
    private static final int STAGE_GATE = 2;//开关视频
    @BindView(R.id.video_view)
    public SurfaceView videoView;
    @BindView(R.id.bt_skip)
    public ImageView btSkip;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.rv_options)
    public RecyclerView rvOptions;
    @BindView(R.id.rl_practice)
    public RelativeLayout rlPractice;
    @BindView(R.id.iv_boss_tip)
    public ImageView ivBossTip;
    @BindView(R.id.tv_practice_tip2)
    public SinglyTextView tvPracticeTip2;
    @BindView(R.id.iv_hand_anim)
    public ImageView ivHandAnim;
    @BindView(R.id.rl_dialog_box)
    public RelativeLayout rlDialogBox;
    @BindView(R.id.bt_dialog_box_cancel)
    public TextView btDialogBoxCancel;
    @BindView(R.id.bt_dialog_box_ok)
    public TextView btDialogBoxOk;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.iv_bg_tip)
    public ImageView ivBgTip;
    @BindView(R.id.iv_practice_top)
    public ImageView ivPracticeTop;
    @BindView(R.id.bt_in_level)
    public View btInLevel;
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;
    /**
     * Start offset in milliseconds handed to seekTo; it also picks the behaviour on prepare, since
     * 0 or 1 means a fresh clip and anything above 1 means resume and play at once.
     */
    public int seekPosition;
    /**
     * Set by onPause so that only a resume after a pause restarts the video; the first showing
     * relies on surfaceCreated instead.
     */
    public boolean resumeNeeded;
    public int stage = STAGE_BEGIN;

    /**
     * 原地等待
     */
    public String originVideoUrl;
    /**
     * 开门
     */
    public String openTheGateVideoUrl;
    /**
     * 当前需要播放的视频
     */
    public String currentVideoUrl;

    /**
     * Reused across quiz rounds: onGamePracticeSuccess clears and refills it rather than replacing
     * it.
     */
    public List<FiftyGamePracticeBean.DataBean> practiceList;
    public FiftyBreakThroughAdapter breakThroughAdapter;
    /**
     * Index of the question on screen; -1 means none yet, so the first showNextPracticeQuestion
     * moves it to 0.
     */
    public int questionIndex = -1;
    public int correctCount;//用户答对题目的数量
    /**
     * Held as a float so that correctCount / totalCount in nextQuestion is a float division rather
     * than an integer one.
     */
    public float totalCount;//总题数
    /**
     * boss上下动画
     */
    public TranslateAnimation bossTipAnim;
    /**
     * 是否显示过boss弹框
     */
    public boolean bossDialogShown;

    /**
     * Launches only when DoubleClickUtils.isFastClick() returns true and the application allows
     * the action; the boss URL rides along as an extra, although initViews reads it without using
     * it further.
     */
    public static void start(Activity activity, String bossUrl) {
        if (DoubleClickUtils.isFastClick()) {
            if (!BaseApplication.isActionAllowed(activity)) {
                return;
            }
            Intent intent = new Intent(activity, FiftyGameGateActivity.class);
            intent.putExtra("bossUrl", bossUrl);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_game_gate;
    }


    @Override
    public boolean isLandscape() {
        return true;
    }


    @Override
    public void close() {
        // Removes the two earlier game screens from the activity stack and cancels queued handler
        // messages, so that no delayed dialog or question step fires after finish.
        MyActivityManager.INSTANCE.popActivity(FiftyGameSplashActivity.class);
        MyActivityManager.INSTANCE.popActivity(FiftyGamePreviousInformationActivity.class);
        removePendingMessages();
        finish();
    }

    @Override
    public void initViews() {
        String bossUrl = getIntent().getStringExtra("bossUrl");
        bossTipAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.fifty_break_through_anim_2);
        // Reads the cached resource description from preferences as JSON; when the stored value is
        // empty, Gson yields null and the else branch below shows a toast and closes.
        FiftyGameResourceBean.DataBean dataBean = new Gson().fromJson((String) SharedPreferenceUtil.getInstance().getNotClear("FIFTY_GAME_RESOURCE_BEAN", ""), FiftyGameResourceBean.DataBean.class);
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getForegroundVideoName()) && !TextUtils.isEmpty(dataBean.getForegroundVideoUrl())
                && !TextUtils.isEmpty(dataBean.getOriginVideoName()) && !TextUtils.isEmpty(dataBean.getOriginVideoUrl())
                && !TextUtils.isEmpty(dataBean.getOpenTheGateVideoName()) && !TextUtils.isEmpty(dataBean.getOpenTheGateVideoUrl())) {
            // All six names and URLs must be non-empty, but only the file names are used, joined
            // to the resource directory to form local file paths for playVideo.
            originVideoUrl = Constants.getResourceDir(getActivity()) + dataBean.getOriginVideoName();
            openTheGateVideoUrl = Constants.getResourceDir(getActivity()) + dataBean.getOpenTheGateVideoName();
            currentVideoUrl = openTheGateVideoUrl;
            // Opening starts on the gate clip at offset 1, so onPrepared holds the first frame and
            // shows the challenge prompt instead of playing.
            stage = STAGE_GATE;
            seekPosition = 1;
        } else {
            showToast(getString(R.string.data_error_toast));
            close();
        }
    }

    @Override
    public void initData() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#00000000"));
        surfaceHolder = videoView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);

        breakThroughAdapter = new FiftyBreakThroughAdapter(new ArrayList<FiftyGamePracticeBean.DataBean.OptionsBean>());
        breakThroughAdapter.setOnItemClickListener(this);
        rvOptions.setAdapter(breakThroughAdapter);

        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 2);
        layoutManager.setScrollEnabled(false);
        rvOptions.setLayoutManager(layoutManager);
        // Sizes scale with screen height and multiply before dividing to keep integer precision;
        // for a height of 1000, item height is 112, item width 448, margin 35, and the list width
        // 35*4 + 448*2 = 1036, which fits two columns with margins on both sides.
        int adapterHeight = DensityUtil.getScreenHeight(this) * 14 / 125;
        int adapterWidth = adapterHeight * 8 / 2;
        int adapterMargin = DensityUtil.getScreenHeight(this) * 7 / 200;
        int rvOptionsWidth = adapterMargin * 4 + adapterWidth * 2;//适配rv_options宽度

        // For the same 1000 height, the boss image is 660 square, the practice panel top margin
        // 100 and the description bottom margin 128.
        int bossWidth = DensityUtil.getScreenHeight(this) * 33 / 50;//挑战弹框boss图适配
        int practiceTopMargin = DensityUtil.getScreenHeight(this) / 10;//闯关弹框顶部适配
        int descMargin = DensityUtil.getScreenHeight(this) * 16 / 125;//弹框文字底部适配

        RelativeLayout.LayoutParams bossParams = (RelativeLayout.LayoutParams) ivBossTip.getLayoutParams();
        bossParams.width = bossWidth;
        bossParams.height = bossWidth;
        ivBossTip.setLayoutParams(bossParams);

        breakThroughAdapter.setItemHeight(adapterHeight);
        breakThroughAdapter.setLeftMargin(adapterMargin);
        breakThroughAdapter.setRightMargin(adapterMargin);
        breakThroughAdapter.setTopMargin(adapterMargin);
        breakThroughAdapter.setBottomMargin(adapterMargin);

        RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) tvDesc.getLayoutParams();
        descParams.bottomMargin = descMargin;
        tvDesc.setLayoutParams(descParams);

        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) ivPracticeTop.getLayoutParams();
        topParams.bottomMargin = practiceTopMargin;
        ivPracticeTop.setLayoutParams(topParams);

        RelativeLayout.LayoutParams rvOptionsParams = (RelativeLayout.LayoutParams) rvOptions.getLayoutParams();
        rvOptionsParams.width = rvOptionsWidth;
        rvOptions.setLayoutParams(rvOptionsParams);

        RelativeLayout.LayoutParams ivHandAnimParams = (RelativeLayout.LayoutParams) ivHandAnim.getLayoutParams();
        // The hand animation height follows screen width instead, one nineteenth of it.
        ivHandAnimParams.height = DensityUtil.getScreenWidth(this) / 19;
        ivHandAnim.setLayoutParams(ivHandAnimParams);

        if (typeface != null) {
            btDialogBoxOk.setTypeface(typeface);
            btDialogBoxCancel.setTypeface(typeface);
            tvDesc.setTypeface(typeface);
            tvPracticeTip2.setTypeface(typeface);
        }
        btDialogBoxCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The dialog buttons stay hidden (resetViews makes them invisible) until the typed tip
        // finishes; the enter-level button appears only once the gate has been passed and the boss
        // dialog shown.
        tvPracticeTip2.setAnimStopListener(new SinglyTextView.AnimStopListener() {
            @Override
            public void onAnimStop() {
                btDialogBoxOk.setVisibility(View.VISIBLE);
                btDialogBoxCancel.setVisibility(View.VISIBLE);
                if (bossDialogShown) {
                    btInLevel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    /**
     * SurfaceView回调
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        /**
         * SurfaceHolder被修改的时候回调
         */
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            LogUtil.i(className, "SurfaceHolder 大小被改变");
        }

        /**
         * SurfaceHolder被创建的时候回调
         */
        public void surfaceCreated(SurfaceHolder holder) {
            // Playback begins here, once the surface exists to draw on; playVideo calls stopVideo,
            // which unregisters this callback, so later surface events stop arriving and resumes
            // go through START_PLAY_VIDEO.
            LogUtil.i(className, "SurfaceHolder 被创建");
            playVideo();
        }

        /**
         * SurfaceHolder被销毁的时候回调
         */
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releasing the player here also saves its position into seekPosition for the next
            // playVideo.
            LogUtil.i(className, "SurfaceHolder 被销毁");
            if (mediaPlayer != null) {
                stopVideo();
            }
        }
    };

    @Override
    public FiftyGameGatePresenter createPresenter() {
        return new FiftyGameGatePresenter(this);
    }

    @Override
    public void onGamePracticeFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onUpdateGameGateFail(String msg) {
        showToast(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Messages can arrive after a delay of up to 1500 ms, so they are dropped once the
        // activity is finishing or destroyed.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        switch (msg.what) {
            case UPDATE_PLAY_URL:
                showNextPracticeQuestion();
                break;
            case START_PLAY_VIDEO:
                playVideo();
                break;
            // Gate passed: the boss dialog is shown with one button only, cancel emptied and
            // disabled, and bossDialogShown set so that the typed-tip listener reveals btInLevel
            // and onPrepared no longer shows the opening prompt.
            case COMPLETE_GATE:
                if (rlDialogBox == null) {
                    return;
                }
                resetViews();
                FiftyGameMediaManager.getInstance().play(3, 13, false, 1);
                bossDialogShown = true;
                rlDialogBox.setVisibility(View.VISIBLE);
                fadeIn(rlDialogBox);
                ivBossTip.startAnimation(bossTipAnim);
                btDialogBoxOk.setText(getString(R.string.fifty_game_gate_bt_1));
                btDialogBoxCancel.setText("");
                btDialogBoxCancel.setEnabled(false);
                ivHandAnim.setVisibility(View.VISIBLE);
                ImageLoaderManager.loadGifImage(this,R.drawable.anim_dianji, ivHandAnim);
                tvPracticeTip2.setTextStr(getString(R.string.fifty_game_gate_tip_3));
                break;
            // Quiz failed: the same dialog returns with a retry tip, keeping whichever button
            // labels were last set.
            case ANSWER_ERROR:
                if (rlDialogBox == null) {
                    return;
                }
                resetViews();
                FiftyGameMediaManager.getInstance().play(3, 13, false, 1);
                rlDialogBox.setVisibility(View.VISIBLE);
                fadeIn(rlDialogBox);
                ivBossTip.startAnimation(bossTipAnim);
                tvPracticeTip2.setTextStr(getString(R.string.fifty_game_gate_tip_2));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rl_dialog_box, R.id.bt_dialog_box_cancel, R.id.bt_dialog_box_ok, R.id.bt_skip, R.id.bt_in_level, R.id.iv_back})
    public void onViewClicked(View view) {
        // Every handled click first plays the same click sound.
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1);
        switch (view.getId()) {
            case R.id.bt_in_level:
                // A player prepared at offset 1 in the gate stage is held without starting, so
                // start() simply resumes it; with no player, offset 2 is above 1, so onPrepared
                // starts playback and skips the prompt.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                } else {
                    seekPosition = 2;
                    playVideo();
                }
                ivHandAnim.setVisibility(View.GONE);
                break;
            case R.id.rl_dialog_box:
                FiftyGameMediaManager.getInstance().onMSinglePause();
                // A tap on the dialog area first completes the typing text; a second tap, once
                // typing has finished, acts as the OK button.
                if (tvPracticeTip2.isFinished()) {
                    onViewClicked(btDialogBoxOk);
                } else {
                    tvPracticeTip2.finish();
                }
                break;
            case R.id.bt_dialog_box_cancel:
                resetViews();
                // Declining switches to the waiting clip from its start; the BEGIN stage always
                // plays on prepare and, when complete, hands back to the gate clip at offset 1,
                // which shows the prompt again.
                currentVideoUrl = originVideoUrl;
                stage = STAGE_BEGIN;
                seekPosition = 0;
                playVideo();
                break;
            case R.id.bt_dialog_box_ok:
                if (presenter != null) {
                    // The question list arrives in onGamePracticeSuccess, or an error message in
                    // onGamePracticeFail.
                    presenter.requestGamePractice();
                }
                break;
            case R.id.bt_skip:
                // Skipping replays the gate clip from offset 1, overwriting the position that
                // stopVideo saved, so the prompt appears again unless the boss dialog was already
                // shown.
                resetViews();
                stopVideo();
                currentVideoUrl = openTheGateVideoUrl;
                stage = STAGE_GATE;
                seekPosition = 1;
                playVideo();
                break;
            case R.id.iv_back:
                MobclickAgent.onEvent(getActivity(), "fifty_game_back", className);
                close();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the quiz panel, the dialog and its buttons, and stops the boss bobbing animation, so
     * each new state starts from a bare video screen.
     */
    public final void resetViews() {
        rlPractice.setVisibility(View.GONE);
        rlDialogBox.setVisibility(View.GONE);
        ivBg.setVisibility(View.INVISIBLE);
        btDialogBoxOk.setVisibility(View.INVISIBLE);
        btDialogBoxCancel.setVisibility(View.INVISIBLE);
        //停掉上下抖动的动画
        ivBossTip.clearAnimation();
    }

    /**
     * 显示下一道测试题
     */
    public final void showNextPracticeQuestion() {
        // Returns without change when there is no list, when the views are unbound, or when the
        // last question is already shown; for example, with 3 questions and questionIndex 2, size
        // - 1 = 2 <= 2.
        if (practiceList == null || practiceList.size() <= 0 || tvDesc == null || practiceList.size() - 1 <= questionIndex) {
            return;
        }
        // The previous choice is cleared so that onItemClick, which only selects when nothing is
        // selected, accepts an answer for the new question.
        breakThroughAdapter.clearSelection();
        questionIndex++;
        FiftyGamePracticeBean.DataBean item = practiceList.get(questionIndex);
        String title = item.getTitle();
        // Falls back from title to topic, then to an empty string, so setText never receives null.
        if (TextUtils.isEmpty(title)) {
            title = item.getTopic();
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        tvDesc.setText(title);
        breakThroughAdapter.setType(1);
        // Options are copied into a fresh list so that the adapter holds its own list rather than
        // the question's.
        List<FiftyGamePracticeBean.DataBean.OptionsBean> resList = new ArrayList<>();
        if (item.getOptions() != null) {
            resList.addAll(item.getOptions());
        }
        breakThroughAdapter.setNewData(resList);
    }


    public final void playVideo() {
        LogUtil.i(className, "play1");
        // The path must be non-empty and point to an existing file; otherwise a toast is shown and
        // no player is created.
        if (TextUtils.isEmpty(currentVideoUrl)) {
            showToast("视频文件路径错误");
            return;
        }
        LogUtil.i(className, "play2");
        // Any previous player is released first, and its position lands in seekPosition, which the
        // lines that follow may overwrite.
        stopVideo();
        File file = new File(currentVideoUrl);
        if (!file.exists()) {
            showToast("视频文件路径错误");
            return;
        }
        LogUtil.i(className, "play3");
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(currentVideoUrl);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    LogUtil.i(className, "onPrepared");
                    // Playback starts when the stage is BEGIN or the offset is above 1, as on a
                    // resume or after btInLevel; a gate clip at offset 0 or 1 stays paused on its
                    // frame.
                    player.seekTo(seekPosition);
                    if (stage == STAGE_BEGIN || seekPosition > 1) {
                        player.start();
                    }
                    // The opening challenge prompt appears only for that paused gate frame, before
                    // the boss dialog has been shown and while the quiz panel is hidden, so a
                    // resume in the middle of the quiz does not cover the questions.
                    if (stage == STAGE_GATE && seekPosition <= 1 && !bossDialogShown && rlDialogBox != null
                            && rlPractice.getVisibility() != View.VISIBLE) {
                        resetViews();
                        FiftyGameMediaManager.getInstance().play(3, 13, false, 1);
                        rlDialogBox.setVisibility(View.VISIBLE);
                        btDialogBoxOk.setText(getString(R.string.fifty_game_gate_bt_3));
                        btDialogBoxCancel.setText(getString(R.string.fifty_game_gate_bt_2));
                        btDialogBoxCancel.setEnabled(true);
                        fadeIn(rlDialogBox);
                        tvPracticeTip2.setTextStr(getString(R.string.fifty_game_gate_tip_1));
                        ivBossTip.startAnimation(bossTipAnim);
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer player) {
                    LogUtil.i(className, "onCompletion");
                    // When the waiting clip ends, the gate clip takes over at offset 1, which
                    // pauses again and shows the prompt.
                    if (stage == STAGE_BEGIN) {
                        stopVideo();
                        currentVideoUrl = openTheGateVideoUrl;
                        stage = STAGE_GATE;
                        seekPosition = 1;
                        playVideo();
                    } else {
                        // When the gate clip ends, the new level screen opens unless one is
                        // already on the stack, in which case this screen just closes.
                        if (MyActivityManager.INSTANCE.findActivity(FiftyGameNewLevelActivity.class) != null) {
                            close();
                            return;
                        }
                        FiftyGameNewLevelActivity.start((Activity) activityInstance);
                        // Closing waits 100 ms so that the new level screen is launched before
                        // this one finishes.
                        videoView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                close();
                            }
                        }, 100);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer player, int what, int extra) {
                    LogUtil.i(className, "onError");
                    showToast("播放错误");
                    MobclickAgent.reportError(FiftyGameGateActivity.this,
                            "fifty_game_play_error，errorTime:" + System.currentTimeMillis() +
                                    "，MobileType:" + MobileInfoUtils.getMobileType() +
                                    "，MobileName:" + Build.MODEL + "，systemVersion:" + String.valueOf(Build.VERSION.RELEASE) +
                                    "，page:" + FiftyGameGateActivity.class.getSimpleName() + "，appVersion:" + AppUtils.getVersion() +
                                    "，what:" + what + "，extra:" + extra + "，currentVideoUrl:" + currentVideoUrl +
                                    "，phoneInfo:" + MemoryInfoUtil.getMemoryInfoStr());
                    // Returning false reports the error as unhandled, so MediaPlayer then calls
                    // the completion listener and the flow moves on as if the clip had ended.
                    return false;
                }
            });
            // Preparation is asynchronous, so seeking and starting happen in onPrepared;
            // exceptions during setup are only printed.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopVideo() {
        LogUtil.i(className, "stop");
        if (mediaPlayer != null) {
            // Saving the position before release is what lets a later playVideo resume where
            // playback stopped; for example, a pause at 4200 ms gives seekPosition 4200, and the
            // player plays straight on after prepare.
            seekPosition = mediaPlayer.getCurrentPosition();
            LogUtil.i(className, "currentVideoPosition:" + seekPosition);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surfaceHolder != null) {
            // The surface callback is unregistered on every stop, including the one inside each
            // playVideo.
            surfaceHolder.removeCallback(surfaceCallback);
        }
    }

    /**
     * Fades the view from fully transparent to opaque over 500 ms.
     */
    public final void fadeIn(View fadeableView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(fadeableView, "alpha", 0.0f, 1.0f);
        alpha.setDuration(500);
        alpha.start();
    }

    @Override
    public void onGamePracticeSuccess(List<FiftyGamePracticeBean.DataBean> list) {
        if (practiceList == null) {
            practiceList = new ArrayList<>();
        } else {
            practiceList.clear();
        }
        if (list != null) {
            practiceList.addAll(list);
        }
        // The totals and counters are reset for each new question set, so a retry after
        // ANSWER_ERROR starts scoring from zero.
        totalCount = practiceList.size();
        resetViews();
        rlPractice.setVisibility(View.VISIBLE);
        ivBg.setVisibility(View.VISIBLE);
        correctCount = 0;
        questionIndex = -1;
        showNextPracticeQuestion();
    }

    @Override
    public void onUpdateGameGateSuccess() {
        // The boss dialog appears 500 ms later, through COMPLETE_GATE in dispatchMessage.
        handler.sendEmptyMessageDelayed(COMPLETE_GATE, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(NextQuestionEvent event) {
        // The event is handled only while this screen is the current activity.
        if (!(MyActivityManager.INSTANCE.getCurrentActivity() instanceof FiftyGameGateActivity)) {
            return;
        }
        if (event.getCorrect()) {
            //用户作答正确时
            correctCount++;
            FiftyGameMediaManager.getInstance().play(2, 10, false, 0.6f);
        } else {
            FiftyGameMediaManager.getInstance().play(2, 11, false, 0.6f);
        }
        // Further questions come 1500 ms after the answer sound; after the last one, the score
        // must reach 1.0, so 5 of 5 gives 1.0 and passes while 4 of 5 gives 0.8 and triggers
        // ANSWER_ERROR.
        if (questionIndex >= 0 && questionIndex < practiceList.size() - 1) {
            handler.sendEmptyMessageDelayed(UPDATE_PLAY_URL, 1500);
        } else {
            //计算正确率
            if (correctCount / totalCount >= 1) {
                //过关
                SharedPreferenceUtil.getInstance().putNotClear("IS_SHOW_FIFTY_GAME_GATE", false);
                // The gate prompt flag is stored as false before the presenter is asked to record
                // the pass, and its success posts COMPLETE_GATE.
                presenter.requestUpdateGameGate();
            } else {
                handler.sendEmptyMessageDelayed(ANSWER_ERROR, 1500);
            }
        }
    }

    /**
     * Cancels every delayed message code this screen sends, so none runs against a closing
     * activity.
     */
    public final void removePendingMessages() {
        if (handler != null) {
            handler.removeMessages(START_PLAY_VIDEO);
            handler.removeMessages(UPDATE_PLAY_URL);
            handler.removeMessages(ANSWER_ERROR);
            handler.removeMessages(COMPLETE_GATE);
        }
    }

    /**
     * Goes through close instead of the default back handling, so the earlier game screens and
     * pending messages are cleared too.
     */
    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(getActivity(), "fifty_game_back", className);
        close();
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before teardown, and the player is released afterwards.
        removePendingMessages();
        super.onDestroy();
        stopVideo();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(className, "onPause");
        // The player is released on every pause, and the saved position plus this flag let
        // onResume restart it.
        resumeNeeded = true;
        stopVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(className, "onResume");
        if (resumeNeeded) {
            resumeNeeded = false;
            // Playback is restarted through START_PLAY_VIDEO after 300 ms rather than directly.
            handler.sendEmptyMessageDelayed(START_PLAY_VIDEO, 300);
        }
    }

    @Override
    public void finish() {
        // All game sound managed by FiftyGameMediaManager is paused whenever this screen finishes,
        // whichever path led there.
        FiftyGameMediaManager.getInstance().onPauseAll();
        super.finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击四个选项后
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1);
        if (practiceList != null && practiceList.size() > 0 && breakThroughAdapter != null) {
            // Only the first tap on a question selects an option; later taps are ignored until
            // showNextPracticeQuestion clears the selection.
            if (breakThroughAdapter.getSelectedPosition() == -1) {
                breakThroughAdapter.selectOption(position);
            }
        }
    }

}
