/*
 * Runs a timed quiz over the questions of one line, identified by lineId. initListeners asks the
 * presenter for a Baidu token and the questions. showPracticeData stores the questions, and
 * nextQuestion turns each one into typed rows for the RecyclerView adapter. Answers come back
 * through the adapter's CustomListener and its child-click listener, and each path ends in
 * nextQuestion with whether the answer was right. Handler message 10 fills the circular countdown
 * and scores a timeout as wrong, and message 11 counts whole seconds of test time. After the last
 * question the score is sent with submitLinePractice, and onStop releases timers and players once
 * the activity is finishing.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ScreenShotUtils;
import com.client.ytkorean.library_base.utils.SimpleSpacesItemDecoration;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.UtilBitmap;
import com.client.ytkorean.library_base.widgets.SignatureView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velridex.client.R;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.PracticeChooseListBean;
import com.velridex.client.module.fifty.PracticeMatchBean;
import com.velridex.client.module.fifty.PracticeSubmitBean;
import com.velridex.client.module.fifty.PracticeTopInfo;
import com.velridex.client.module.fifty.PracticeVideoBean;
import com.velridex.client.module.fifty.PracticeWriteBean;
import com.velridex.client.module.netBody.BaiDuAiImageBody;
import com.velridex.client.module.netBody.LinePracticeBody;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.utils.ShowDialogUtils;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

public class FiftyWordLinePracticeActivity extends BaseActivity<FiftyWordPracticePresenter> implements FiftyWordPracticeConstract.View {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.time_progress)
    public CircleProgressView timeProgress;
    @BindView(R.id.mNumProgress)
    public ProgressBar mNumProgress;
    @BindView(R.id.flTop)
    public LinearLayout flTop;
    @BindView(R.id.mRecycle)
    public RecyclerView mRecycle;

    /**
     * The voice button that shows the playing animation, so the next play or any adapter progress
     * callback can reset it first.
     */
    public ImageView playingIcon;
    public AnimationDrawable voiceAnimation;
    /**
     * Stays -1 until initData reads the "lineId" extra; it is passed to loadOneLineTest and into
     * the LinePracticeBody unchanged.
     */
    public int lineId = -1; //行id
    /**
     * In showTestResult, -1 selects the review-test name and 1 to 6 select one of three name
     * prefixes.
     */
    public int practiceType; //练习类型
    public String practiceTitle;  //对应课程行标题
    /**
     * Per-question limit in milliseconds, the question's timeout in seconds times 1000; it is the
     * divisor of the countdown rate.
     */
    public int timeoutMillis; //答题总时间
    /**
     * Milliseconds counted by the countdown tick in steps of 50; reset to 0 on timeout and
     * whenever nextQuestion loads a question.
     */
    public int elapsedTime; //已用时间
    /**
     * Index of the next question to load. The delayed block in nextQuestion increments it after a
     * question is shown, so while a question is on screen it equals that question's 1-based
     * number.
     */
    public int currentIndex;//当前做题序号
    public int rightCount = 0; //答对题目数量
    /**
     * Whole seconds since the questions arrived, counted by message 11 and reported as
     * allTestTime.
     */
    public int testDuration; //测试时长，非答题时长
    /**
     * Text-choice adapter of the current question, set by onOptionSelected and reset to null each
     * time a new question is shown; the submit button reads its selection and result.
     */
    public PracticeChooseAdapter chooseAdapter;
    public List<FiftyWordPracticeBean.DataBean> questionList;
    /**
     * Rows built for the question being loaded; each question gets a new list before setNewData
     * hands it to the adapter.
     */
    public List<MultiItemEntity> itemList = new ArrayList<>();
    public NewFiftyPracticeAdapter practiceAdapter;

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 10:
                int rate = elapsedTime * 100 / timeoutMillis;
                if (null != timeProgress) {
                    timeProgress.setProgress(rate);
                }
                // Reset elapsedTime before advancing, so the next tick starts from zero.
                if (rate >= 100) {
                    elapsedTime = 0;
                    nextQuestion(false); //先判定当前题错误，再执行下一题
                    break;
                } else {
                    elapsedTime += 50;
                }
                // Before the timeout the tick re-posts itself; it runs until messages with what 10
                // are removed. After a timeout, nextQuestion starts the next tick.
                handler.sendEmptyMessageDelayed(10, 48);
                break;
            case 11:
                // Seconds counter for the whole test. showPracticeData starts it, and only onStop
                // removes it, when the activity is finishing.
                testDuration++;
                handler.sendEmptyMessageDelayed(11, 1000);
                break;
        }
    }

    @Override
    public void initListeners() {
        presenter.fetchBaiduToken();
        presenter.loadOneLineTest(lineId);
    }

    @Override
    public void showTipMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), true, 0);
        // Moves the top bar down by the status-bar height, because immersion mode lets content
        // draw under the status bar. The cast requires flTop's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) flTop.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        flTop.setLayoutParams(params);
        lineId = getIntent().getExtras().getInt("lineId", -1);
        practiceType = getIntent().getExtras().getInt("type", -1);
        practiceTitle = getIntent().getExtras().getString("title");
        //返回键
        ivLeft.setOnClickListener(v -> finish());
        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        practiceAdapter = new NewFiftyPracticeAdapter(new ArrayList<>());
        mRecycle.setAdapter(practiceAdapter);
        SimpleSpacesItemDecoration decoration = new SimpleSpacesItemDecoration(0);
        decoration.setBottomMargin(DensityUtil.dip2px(getActivity(), 80));
        mRecycle.addItemDecoration(decoration);
//        解析view点击事件
        practiceAdapter.setCustomListener(new NewFiftyPracticeAdapter.CustomListener() {
            @Override
            public void onProgress(int position, int progress) {
                if (null != playingIcon) {
                    resetVoiceIcon(playingIcon);
                }
            }

            @Override
            public void onAnswerChecked(int position, BaseQuickAdapter childAdapter, boolean isCorrect) {
                if (childAdapter == null) {
                    return;
                }
                // Any adapter that is not a PracticeChooseAdapter is cast to
                // PracticeChoosePicAdapter.
                if (childAdapter instanceof PracticeChooseAdapter) {
                    ((PracticeChooseAdapter) childAdapter).setShowAnswer(true);
                } else {
                    ((PracticeChoosePicAdapter) childAdapter).setShowAnswer(true);
                }
                //答题结果提示音
                if (isCorrect) {
                    MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_right);
                } else {
                    MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_error);
                }
                nextQuestion(isCorrect);
            }

            @Override
            public void onOptionSelected(int position, BaseQuickAdapter childAdapter) {
                if (childAdapter == null) {
                    return;
                }
                // Only text-choice adapters are remembered; other adapter types leave
                // chooseAdapter unchanged.
                if (childAdapter instanceof PracticeChooseAdapter) {
                    chooseAdapter = (PracticeChooseAdapter) childAdapter;
                }
            }

            @Override
            public void onDismiss() {
                // A dismissed row counts as a correct answer and advances.
                nextQuestion(true);
            }
        });
        //解析view的点击事件
        practiceAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener)
                (adapter, view, position) -> {
                    switch (view.getId()) {
                        case R.id.mAnalysis:
                            PracticeSubmitBean submitBean1 = (PracticeSubmitBean) practiceAdapter.getItem(position);
                            if (submitBean1 == null) {
                                return;
                            }
                            ShowDialogUtils.showCourseDetail(getActivity(), submitBean1.getAnalysis(), submitBean1.getDesc());
                            break;
                        // Two-step button on questions with isMult 1. The first tap with a
                        // selection stops the countdown, marks the row submitted, reveals the
                        // answer, plays the sound and redraws the row. The next tap advances,
                        // scored by chooseAdapter, or as wrong when none was recorded. A first tap
                        // with no selection only shows a toast.
                        case R.id.mSubmit:
                            PracticeSubmitBean submitBean = (PracticeSubmitBean) practiceAdapter.getItem(position);
                            if (submitBean == null) {
                                return;
                            }
                            if (submitBean.getIsSubmit() == 1) {
                                if (null != chooseAdapter) {
                                    nextQuestion(chooseAdapter.isAnswerCorrect());
                                } else {
                                    nextQuestion(false);
                                }
                            } else {
                                if (null != chooseAdapter && chooseAdapter.hasSelection()) {
                                    // The countdown stops so a timeout cannot advance while the
                                    // revealed answer is on screen.
                                    if (null != handler && handler.hasMessages(10)) {
                                        handler.removeMessages(10);
                                    }
                                    submitBean.setIsSubmit(1);
                                    chooseAdapter.setShowAnswer(true);
                                    if (chooseAdapter.isAnswerCorrect()) {
                                        MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_right);
                                    } else {
                                        MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_error);
                                    }
                                    practiceAdapter.notifyItemChanged(position);
                                } else {
                                    showToast("请选择答案");
                                }
                            }
                            break;
                        case R.id.mVoicePlay:
                            //停止全部播放器的播放
                            GSYVideoManager.onPause();
                            PracticeTopInfo topInfo = (PracticeTopInfo) practiceAdapter.getItem(position);
                            if (topInfo == null) {
                                return;
                            }
                            if (null != playingIcon) {
                                resetVoiceIcon(playingIcon);
                            }
                            //执行播放
                            ImageView mVoicePlay = (ImageView) view;
                            MyMediaPlayerUtil.PlayAudioAsync(topInfo.getVoiceUrl(), 1f,
                                    MediaPlayer::start,
                                    mediaPlayer -> {
                                        if (mVoicePlay != null) {
                                            resetVoiceIcon(mVoicePlay);
                                        }
                                    });
                            // The drawable is set before getDrawable, and the cast requires
                            // anim_word_play_big to be an animation drawable.
                            mVoicePlay.setImageResource(R.drawable.anim_word_play_big);
                            voiceAnimation = (AnimationDrawable) mVoicePlay.getDrawable();
                            voiceAnimation.start();
                            if (playingIcon != view) {
                                //记录正在播放的按钮
                                playingIcon = mVoicePlay;
                            }
                            break;
                        case R.id.mWriteSubmit:
                            // The first tap (isSubmit 0) captures the handwriting view as a
                            // bitmap, encodes it as Base64 and sends it for recognition with the
                            // countdown stopped. showWriteResult then marks the row submitted, so
                            // the next tap advances, scored by writeBean.isRight().
                            PracticeWriteBean writeBean = (PracticeWriteBean) practiceAdapter.getItem(position);
                            if (writeBean == null) {
                                return;
                            }
                            if (writeBean.getIsSubmit() == 0) {//未答题
                                // getViewByPosition returns null when the row has no bound view,
                                // and then nothing is sent.
                                SignatureView signWrite = (SignatureView) practiceAdapter.getViewByPosition(mRecycle, position, R.id.sign_write);
                                if (null != signWrite) {
                                    if (null != handler && handler.hasMessages(10)) {
                                        handler.removeMessages(10);
                                    }
                                    String imgBase64 = UtilBitmap.bitmapToBase64(ScreenShotUtils.getViewBp(signWrite));
                                    BaiDuAiImageBody imageBody = new BaiDuAiImageBody(imgBase64, 3);
                                    if (null != presenter) {
                                        presenter.recognizeWriting(imageBody, writeBean);
                                    }
                                }
                            } else {//判定结果
                                nextQuestion(writeBean.isRight());
                            }
                            break;
                        default:
                            break;
                    }
                });
    }

    @Override
    public void showTestResult(BaseData result) {
        StringBuilder testName = new StringBuilder();
        if (practiceType == -1) {
            testName.append("复习测验环节");
        } else {
            switch (practiceType) {
                case 1:
                case 2:
                    testName.append("清音-");
                    break;
                case 3:
                case 4:
                    testName.append("浊音-");
                    break;
                case 5:
                case 6:
                    testName.append("拗音-");
                    break;
            }
            testName.append(practiceTitle);
            testName.append("行测试");
        }

        Bundle bundle = new Bundle();
        bundle.putInt("allCount", questionList.size());
        bundle.putInt("rightCount", rightCount);
        bundle.putInt("allTestTime", testDuration);
        bundle.putString("testName", testName.toString());
        navigateWithBundleAndFinish(NumShareActivity.class, bundle);

    }

    @Override
    public void showNetError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onSubmitFinished(BaseData baseBean) {
        // Closes the screen without opening the result page.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly: super is not called, and a confirmation pop-up anchored
        // to flTop is shown instead.
        ShowPopWinowUtil.ShowPracticeBack(getActivity(), flTop, ShowPopWinowUtil.PRACTICE_BACK_POP,
                "", "", -1, "", "", -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the five @BindView fields, which stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onStop() {
        // Cleanup runs only when the activity is finishing, so both timers keep running while it
        // is merely in the background. It removes both timer messages, stops audio and the
        // animation, releases videos and clears the progress listener.
        super.onStop();
        if (isFinishing()) {
            if (timeProgress != null) {
                timeProgress.setListener(null);
            }
            if (voiceAnimation != null) {
                voiceAnimation.stop();
            }
            if (handler != null && handler.hasMessages(10)) {
                handler.removeMessages(10);
            }
            if (handler != null && handler.hasMessages(11)) {
                handler.removeMessages(11);
            }
            // An IllegalStateException from stopping the player is printed, so the video release
            // below still runs.
            try {
                MyMediaPlayerUtil.stopPlayAudio();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Scores the answer to the question on screen and loads the next one, or submits once none is
     * left. It goes on only when DoubleClickUtils.isFastClick(1000) returns true, and a rejected
     * call changes nothing. Example with three questions: once the third is shown, currentIndex is
     * 3. The next call adds the last answer to rightCount and submits LinePracticeBody(rightCount,
     * 3, lineId) instead of loading another question.
     */
    public void nextQuestion(boolean isAnswerCorrect) {
        if (!DoubleClickUtils.isFastClick(1000)) {
            return;
        }
        //完成全部答题，提交最终结果
        if (currentIndex >= questionList.size()) {
            // Stops the countdown so that a timeout cannot call this again after the result has
            // been submitted.
            handler.removeMessages(10);
            if (isAnswerCorrect) {
                rightCount++;
            }//最后一题答对
            //提交测试结果
            LinePracticeBody practiceBody = new LinePracticeBody(rightCount, questionList.size(), lineId);
            presenter.submitLinePractice(practiceBody);
            return;
        }
        FiftyWordPracticeBean.DataBean dataBean = questionList.get(currentIndex);
        if (dataBean == null) {
            return;
        }
        // Counts the answer to the question still displayed, before the delayed block moves
        // currentIndex on.
        if (isAnswerCorrect) {
            rightCount++;
        }
        //停止全部播放器的播放
        GSYVideoManager.onPause();
        // The countdown is cleared here and restarts only in the delayed block below, 500 ms
        // later.
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);
        }
        elapsedTime = 0;
        if (timeProgress != null) {
            timeProgress.setProgress(elapsedTime);
        }
        itemList = new ArrayList<>();
        // Shows the 1-based number of the question being loaded, against a max equal to the
        // question count, capped at 100.
        mNumProgress.setProgress(Math.min(100, currentIndex + 1));
        // The timeout comes in seconds; for example, 15 becomes 15000 ms for the countdown rate.
        timeoutMillis = dataBean.getTimeout() * 1000;
//        添加各部分：1 标题描述  2 视频播放  3 连线题  4 写字  5 选择题  6 选项+确定按钮
        itemList.add(new PracticeTopInfo(dataBean.getTitle(), dataBean.getIsMult(), dataBean.getVoiceUrl(), dataBean.getWord()));
        if (!TextUtils.isEmpty(dataBean.getVideoUrl())) {
            itemList.add(new PracticeVideoBean(dataBean.getVideoUrl()));
        }

        if (ArrayListUtil.isNotEmpty(dataBean.getEliminate())) {
            itemList.add(new PracticeMatchBean(dataBean.getEliminate()));
        }
        if (dataBean.getWriteNumber() != null) {
            itemList.add(new PracticeWriteBean(dataBean.getWriteNumber()));
        }
        // A submit row follows the choice row only when isMult is 1, and the same holds for
        // picture choices below.
        if (ArrayListUtil.isUseful(dataBean.getOptions(), 1)) {
            itemList.add(new PracticeChooseListBean(dataBean.getOptions()));
            if (dataBean.getIsMult() == 1) {
                itemList.add(new PracticeSubmitBean(dataBean.getRemark(), dataBean.getTips()));
            }
        }
        if (ArrayListUtil.isNotEmpty(dataBean.getListenImg())) {//听话选图
            itemList.add(new PracticeChooseListBean(dataBean.getListenImg(), 1));
            if (dataBean.getIsMult() == 1) {
                itemList.add(new PracticeSubmitBean(dataBean.getRemark(), dataBean.getTips()));
            }
        }
        // The new rows replace the old ones 500 ms later, so the revealed answer stays visible
        // that long. The block stops audio, restarts the countdown after 50 ms, clears the
        // remembered choice adapter and advances currentIndex. The handler null check skips all of
        // this when there is no handler.
        mRecycle.postDelayed(() -> {
            if (null == handler) {
                return;
            }
            MyMediaPlayerUtil.stopPlayAudio();
            handler.sendEmptyMessageDelayed(10, 50);
            chooseAdapter = null;
            practiceAdapter.setNewData(itemList);
            currentIndex++;
        }, 500);
    }

    //重置语音图标
    public final void resetVoiceIcon(ImageView voiceIcon) {
        // Restores the static icon, stops the shared animation and stops audio; a null icon is
        // ignored. An IllegalStateException from stopping is printed, not thrown.
        if (null != voiceIcon) {
            voiceIcon.setImageResource(R.drawable.icon_dabofang3);
            if (null != voiceAnimation) {
                voiceAnimation.stop();
            }
            try {
                MyMediaPlayerUtil.stopPlayAudio();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftyword_line_practice;
    }

    @Override
    public FiftyWordPracticePresenter createPresenter() {
        return new FiftyWordPracticePresenter(this);
    }

    @Override
    public void showPracticeData(FiftyWordPracticeBean practiceBean) {
        // Stores the questions and shows the first one through nextQuestion(false), which counts
        // nothing because no answer exists yet. The seconds counter starts even when the data is
        // null or empty.
        if (null != practiceBean && ArrayListUtil.isNotEmpty(practiceBean.getData())) {
            currentIndex = 0;
            mNumProgress.setMax(practiceBean.getData().size());
            mNumProgress.setProgress(currentIndex + 1);
            questionList = practiceBean.getData();
            nextQuestion(false);
        }
        handler.sendEmptyMessageDelayed(11, 1000);
    }

    @Override
    public void showWriteResult(List<BaiDuAiResult.DataBean> resultBeans, PracticeWriteBean writeBean) {
        // Applies the first recognition result to every row of item type 4. Each such row is
        // marked submitted, its button label becomes the next-question text and retry is hidden.
        // The row is judged right only when the recognized name equals the expected writeNumber
        // and the score is above 0, and the matching icon and sound follow. A view that is not
        // bound is skipped, but the row's state still changes, so the next tap advances.
        if (ArrayListUtil.isNotEmpty(resultBeans)) {
            BaiDuAiResult.DataBean result = resultBeans.get(0);
            List<MultiItemEntity> itemEntities = practiceAdapter.getData();
            for (int i = 0; i < itemEntities.size(); i++) {
                MultiItemEntity baseData = itemEntities.get(i);
                if (baseData.getItemType() == 4) {
                    PracticeWriteBean wordWrite = (PracticeWriteBean) baseData;
                    wordWrite.setIsSubmit(1);
                    ImageView mWriteState = (ImageView) practiceAdapter.getViewByPosition(mRecycle, i, R.id.mWriteState);
                    TextView mWriteSubmit = (TextView) practiceAdapter.getViewByPosition(mRecycle, i, R.id.mWriteSubmit);
                    ImageView mRetry = (ImageView) practiceAdapter.getViewByPosition(mRecycle, i, R.id.mRetry);
                    if (mWriteSubmit != null) {
                        mWriteSubmit.setText("下一题");
                    }
                    if (mRetry != null) {
                        mRetry.setVisibility(View.INVISIBLE);
                    }
                    if (result.getName().equals(writeBean.getWriteNumber())
                            && result.getScore() > 0) {
                        if (mWriteState != null) {
                            mWriteState.setVisibility(View.VISIBLE);
                            mWriteState.setImageResource(R.drawable.icon_zhengque_big);
                        }
                        wordWrite.setRight(true);
                    } else {
                        if (mWriteState != null) {
                            mWriteState.setVisibility(View.VISIBLE);
                            mWriteState.setImageResource(R.drawable.icon_cuowu);
                        }
                        wordWrite.setRight(false);
                    }

                    if (wordWrite.isRight()) {
                        MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_right);
                    } else {
                        MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_error);
                    }
                }
            }
        }
    }

    @Override
    public void onPresenterCallback() {
    }
}
