/*
 * Runs a timed practice session for the single wordId. It asks the presenter for the question
 * list, then shows one question at a time as rows of item beans in practiceAdapter.
 * advanceQuestion is the step between questions: answer callbacks, submit buttons and the
 * countdown timeout call it with whether the question just left was answered right. The handler
 * drives two loops, message 10 for the per-question countdown and message 11 for total seconds,
 * and both are cleared when the screen finishes. When no question remains, the presenter is asked
 * to finish the test, and showTestResult passes the counts and time on to NumShareActivity.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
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
import com.velridex.client.module.netBody.OneWordPracticeBody;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.utils.ShowDialogUtils;
import com.velridex.client.widgets.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

public class FiftyWordSinglePracticeActivity extends BaseActivity<FiftyWordPracticePresenter> implements FiftyWordPracticeConstract.View {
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
     * Id sent to the presenter both to load the questions and to finish the test; it stays -1
     * until initData reads the "wordId" extra.
     */
    public int wordId = -1;

    /**
     * Milliseconds of the current countdown already elapsed; each tick of message 10 adds 50, and
     * each new question resets it to 0.
     */
    public int progressValue;
    /**
     * Audio icon whose animation is playing, so that a new playback or a page change can stop it
     * first.
     */
    public ImageView currentVoiceView;
    public AnimationDrawable voiceAnimation;

    /**
     * Countdown length of the question on screen: the bean's timeout in seconds times 1000.
     */
    public int timeoutMillis;
    /**
     * Read from the "type" extra; -1 selects the review name in showTestResult.
     */
    public int practiceType;
    public String practiceTitle;
    /**
     * Questions from the presenter; null until showPracticeData receives a non-empty list.
     */
    public List<FiftyWordPracticeBean.DataBean> dataList;
    public NewFiftyPracticeAdapter practiceAdapter;

    /**
     * Text-choice adapter of the shown question. It is set when an option is tapped and cleared
     * when the next question is shown, and the submit button reads its selection and correctness.
     */
    public PracticeChooseAdapter chooseAdapter;
    /**
     * Index of the next question to show, not the one on screen: it is raised inside the delayed
     * step of advanceQuestion, after the new rows are set.
     */
    public int questionIndex;
    public List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Correct answers so far; each advanceQuestion call adds one when its flag is true.
     */
    public int rightCount = 0;
    /**
     * Whole seconds since the questions arrived, raised by message 11.
     */
    public int testTime;

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 10:
                // Message 10 is the countdown tick. Each pass adds 50 ms and reposts itself after
                // 48 ms, and the percentage is elapsed*100/timeout in integer math. With a 10 s
                // timeout, 10000 ms and position 100 are reached after 200 ticks.
                int position = (progressValue * 100) / timeoutMillis;
                if (timeProgress != null) {
                    timeProgress.setProgress(position);
                }
                // At 100 percent the question counts as wrong and the next one is shown. No tick
                // is posted here, because advanceQuestion starts a new loop.
                if (position >= 100) {
                    progressValue = 0;
                    advanceQuestion(false);
                } else {
                    progressValue = progressValue + 50;
                    handler.sendEmptyMessageDelayed(10, 48);
                }
                break;
            case 11:
                // Message 11 counts test seconds and reposts itself until onStop removes it.
                testTime++;
                handler.sendEmptyMessageDelayed(11, 1000);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftyword_line_practice;
    }

    @Override
    public void initListeners() {
        // Requests the recognition token used later for handwriting answers, then loads the
        // questions for the one wordId; the reply arrives in showPracticeData.
        presenter.fetchBaiduToken();
        List<Integer> idIds = new ArrayList<>();
        idIds.add(wordId);
        presenter.loadOneWordPractice(new OneWordPracticeBody(0, 5, idIds));
    }

    @Override
    public void showTipMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), true, 0);
        // Pushes the top bar below the status bar, because immersion mode lets content draw under
        // it.
        ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) flTop.getLayoutParams();
        constraintLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        flTop.setLayoutParams(constraintLayoutParams);
        // The start intent is expected to carry extras; wordId and type fall back to -1 when
        // missing.
        wordId = getIntent().getExtras().getInt("wordId", -1);
        practiceType = getIntent().getExtras().getInt("type", -1);
        practiceTitle = getIntent().getExtras().getString("title");

        ivLeft.setOnClickListener(v -> finish());

        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        practiceAdapter = new NewFiftyPracticeAdapter(new ArrayList<>());
        mRecycle.setAdapter(practiceAdapter);
        SimpleSpacesItemDecoration itemDecoration = new SimpleSpacesItemDecoration(0);
        itemDecoration.setBottomMargin(DensityUtil.dip2px(getActivity(), 80));
        mRecycle.addItemDecoration(itemDecoration);
        // Callbacks raised from the views inside each question row.
        practiceAdapter.setCustomListener(new NewFiftyPracticeAdapter.CustomListener() {
            @Override
            public void onProgress(int id, int nextIndex) {
                if (currentVoiceView != null) {
                    stopVoiceAnim(currentVoiceView);
                }
            }

            @Override
            public void onAnswerChecked(int type, BaseQuickAdapter adapter, boolean isRight) {
                if (adapter == null) {
                    return;
                }
                // A choice adapter that is not PracticeChooseAdapter is cast to
                // PracticeChoosePicAdapter. Either way the answer is revealed, the matching sound
                // plays and the session moves on.
                if (adapter instanceof PracticeChooseAdapter) {
                    ((PracticeChooseAdapter) adapter).setShowAnswer(true);
                } else {
                    ((PracticeChoosePicAdapter) adapter).setShowAnswer(true);
                }
                if (isRight) {
                    MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_right);
                } else {
                    MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_error);
                }
                advanceQuestion(isRight);
            }

            @Override
            public void onOptionSelected(int position, BaseQuickAdapter adapter) {
                if (adapter == null) {
                    return;
                }
                // Only text choices are remembered, because the submit-button branch reads
                // chooseAdapter.
                if (adapter instanceof PracticeChooseAdapter) {
                    chooseAdapter = (PracticeChooseAdapter) adapter;
                }
            }

            @Override
            public void onDismiss() {
                // A dismissal counts as a right answer.
                advanceQuestion(true);
            }
        });
        practiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.mSubmit:
                    PracticeSubmitBean submitBean = (PracticeSubmitBean) practiceAdapter.getItem(position);
                    if (submitBean == null) {
                        return;
                    }
                    // The submit row has two states. A first tap with a selection reveals the
                    // answer and sets isSubmit to 1 without moving on. The second tap advances,
                    // scoring by the text adapter's correctness, or as wrong when no option was
                    // ever tapped.
                    if (submitBean.getIsSubmit() == 1) {
                        if (chooseAdapter != null) {
                            advanceQuestion(chooseAdapter.isAnswerCorrect());
                        } else {
                            advanceQuestion(false);
                        }
                    } else {
                        if (null != chooseAdapter && chooseAdapter.hasSelection()) {
                            // Stops the countdown so that a timeout does not replace the revealed
                            // answer.
                            if (handler != null && handler.hasMessages(10)) {
                                handler.removeMessages(10);
                            }
                            submitBean.setIsSubmit(1);
                            chooseAdapter.setShowAnswer(true);
                            if (chooseAdapter.isAnswerCorrect()) {
                                MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_right);
                            } else {
                                MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_error);
                            }
                            // Redraws this row so that it reflects isSubmit 1.
                            practiceAdapter.notifyItemChanged(position);
                        } else {
                            showToast("请选择答案");
                        }
                    }
                    break;
                case R.id.mAnalysis:
                    PracticeSubmitBean remarksBean = (PracticeSubmitBean) practiceAdapter.getItem(position);
                    if (remarksBean == null) {
                        return;
                    }
                    ShowDialogUtils.showCourseDetail(getActivity(), remarksBean.getAnalysis(), remarksBean.getDesc());
                    break;
                case R.id.mWriteSubmit:
                    PracticeWriteBean writeBean = (PracticeWriteBean) practiceAdapter.getItem(position);
                    if (writeBean == null) {
                        return;
                    }
                    // The first tap sends a snapshot of the drawing for recognition. The result
                    // comes back through showWriteResult, which marks the bean submitted, so the
                    // next tap advances with its isRight flag.
                    if (writeBean.getIsSubmit() == 0) {
                        SignatureView signature = (SignatureView) practiceAdapter.getViewByPosition(mRecycle, position, R.id.sign_write);
                        if (signature != null) {
                            if (handler != null && handler.hasMessages(10)) {
                                handler.removeMessages(10);
                            }
                            //获取签名图片
                            Bitmap bitmap = ScreenShotUtils.getViewBp(signature);
                            String base = UtilBitmap.bitmapToBase64(bitmap);
                            BaiDuAiImageBody baiDuAiImageBody = new BaiDuAiImageBody(base, 3);
                            if (presenter != null) {
                                presenter.recognizeWriting(baiDuAiImageBody, writeBean);
                            }
                        }
                    } else {
                        advanceQuestion(writeBean.isRight());
                    }
                    break;
                case R.id.mVoicePlay:
                    // Pauses any video so that it does not overlap the question audio.
                    GSYVideoManager.onPause();
                    PracticeTopInfo topInfo = (PracticeTopInfo) practiceAdapter.getItem(position);
                    if (topInfo == null) {
                        return;
                    }
                    if (currentVoiceView != null) {
                        stopVoiceAnim(currentVoiceView);
                    }
                    final ImageView imageView = (ImageView) view;
                    // The completion callback resets only the icon that started this playback.
                    MyMediaPlayerUtil.PlayAudioAsync(topInfo.getVoiceUrl(), 1f, mp -> mp.start(), mp -> {
                        if (imageView != null) {
                            stopVoiceAnim(imageView);
                        }
                    });
                    imageView.setImageResource(R.drawable.anim_word_play_big);
                    voiceAnimation = (AnimationDrawable) imageView.getDrawable();
                    voiceAnimation.start();
                    if (currentVoiceView != view) {
                        currentVoiceView = imageView;
                    }
                    break;
            }
        });
    }

    @Override
    public void showTestResult(BaseData info) {
        StringBuilder testName = new StringBuilder();
        // Types 1 to 6 map in pairs to three prefixes placed before the title and a fixed suffix.
        // Any other type except -1 gets only the title and the suffix.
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
        // The question count, correct count and seconds spent travel as extras to
        // NumShareActivity.
        bundle.putInt("allCount", dataList.size());
        bundle.putInt("rightCount", rightCount);
        bundle.putInt("allTestTime", testTime);
        bundle.putString("testName", testName.toString());
        // The answer countdown stops, so a timeout behind the result page submits nothing more.
        handler.removeMessages(10);
        navigateWithBundle(NumShareActivity.class, bundle);
    }

    @Override
    public void showNetError(String error) {
        showToast(error);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSubmitFinished(BaseData emptyModule) {
        // Closes the screen once the presenter reports the submission.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the super method.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup runs only when the screen is finishing, so a screen that is merely hidden keeps
        // its timers and audio.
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
            // Stopping the audio may throw IllegalStateException; the exception is logged and
            // ignored.
            try {
                MyMediaPlayerUtil.stopPlayAudio();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public FiftyWordPracticePresenter createPresenter() {
        return new FiftyWordPracticePresenter(this);
    }

    /**
     * Scores the question just left and shows the next one. The flag is added to rightCount before
     * the next question is built. When no question remains, it stops the countdown and asks the
     * presenter to finish the test instead. The new rows are set 500 ms later, and only then does
     * the countdown restart, chooseAdapter reset and questionIndex advance.
     */
    public void advanceQuestion(boolean isCurrectAnswer) {
        // When DoubleClickUtils.isFastClick(1000) returns false, the call is dropped whatever its
        // source, a timeout included.
        if (!DoubleClickUtils.isFastClick(1000)) {
            //不到1s，点击无效
            return;
        }

        // questionIndex equal to the size means the last question is already on screen.
        if (questionIndex >= dataList.size()) {
            handler.removeMessages(10);
            if (isCurrectAnswer) {
                rightCount++;
            }
            presenter.finishVocabularyTest(wordId);
            return;
        }
        FiftyWordPracticeBean.DataBean practice = dataList.get(questionIndex);
        // A null entry stops here, without scoring or moving on.
        if (practice == null) {
            return;
        }
        if (isCurrectAnswer) {
            rightCount++;
        }
        GSYVideoManager.onPause();
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);
        }
        progressValue = 0;
        if (timeProgress != null) {
            timeProgress.setProgress(progressValue);
        }
        items = new ArrayList<>();
        // Example: with questionIndex 2 the bar shows 3, the number of the question being built;
        // the value is capped at 100.
        int currentNumber = Math.min(100, questionIndex + 1);
        mNumProgress.setProgress(currentNumber);
        timeoutMillis = practice.getTimeout() * 1000;
        // Rows are built in a fixed order: header, optional video, match grid, handwriting pad,
        // text options, then image options. Each option group gets a submit row when isMult is 1.
        items.add(new PracticeTopInfo(practice.getTitle(), practice.getIsMult(), practice.getVoiceUrl(), practice.getWord()));
        if (!TextUtils.isEmpty(practice.getVideoUrl())) {
            items.add(new PracticeVideoBean(practice.getVideoUrl()));
        }
        if (ArrayListUtil.isNotEmpty(practice.getEliminate())) {
            items.add(new PracticeMatchBean(practice.getEliminate()));
        }
        if (practice.getWriteNumber() != null) {
            items.add(new PracticeWriteBean(practice.getWriteNumber()));
        }
        if (ArrayListUtil.isUseful(practice.getOptions(), 1)) {
            items.add(new PracticeChooseListBean(practice.getOptions()));
            if (practice.getIsMult() == 1) {
                PracticeSubmitBean submitBean = new PracticeSubmitBean(practice.getRemark(), practice.getTips());
                items.add(submitBean);
            }
        }
        if (ArrayListUtil.isNotEmpty(practice.getListenImg())) {
            PracticeChooseListBean chooseListBean = new PracticeChooseListBean(practice.getListenImg(), 1);
            items.add(chooseListBean);
            if (practice.getIsMult() == 1) {
                PracticeSubmitBean submitBean = new PracticeSubmitBean(practice.getRemark(), practice.getTips());
                items.add(submitBean);
            }
        }
        // The delayed step checks that handler still exists before it touches the screen.
        mRecycle.postDelayed(() -> {
            if (handler != null) {
                MyMediaPlayerUtil.stopPlayAudio();
                handler.sendEmptyMessageDelayed(10, 50);
                chooseAdapter = null;
                practiceAdapter.setNewData(items);
                questionIndex++;
            }
        }, 500);
    }

    /**
     * Resets the icon, stops the shared animation and stops any playing audio. A null view does
     * nothing at all; even the audio keeps playing.
     */
    public final void stopVoiceAnim(ImageView view) {
        if (view != null) {
            view.setImageResource(R.drawable.icon_dabofang3);
            if (voiceAnimation != null) {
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
    public void showPracticeData(FiftyWordPracticeBean moduleInfo) {
        // A null or empty reply leaves dataList null and shows no question; the seconds counter
        // starts either way.
        if (moduleInfo != null && ArrayListUtil.isNotEmpty(moduleInfo.getData())) {
            questionIndex = 0;
            mNumProgress.setMax(moduleInfo.getData().size());
            mNumProgress.setProgress(questionIndex + 1);
            dataList = moduleInfo.getData();
            // Shows question 0; the false flag adds no score, since no question came before it.
            advanceQuestion(false);
        }
        handler.sendEmptyMessageDelayed(11, 1000);
    }

    @Override
    public void showWriteResult(List<BaiDuAiResult.DataBean> dataBeans, PracticeWriteBean writeBean) {
        // Only the first recognition result is compared. Every row of item type 4 is marked
        // submitted and judged against the writeNumber of the bean passed from the tap. index
        // tracks the adapter position so that the row's views can be fetched. An empty result list
        // changes nothing and leaves the pad unsubmitted.
        if (ArrayListUtil.isNotEmpty(dataBeans)) {
            BaiDuAiResult.DataBean dataBean = dataBeans.get(0);
            int index = 0;
            for (MultiItemEntity itemEntity : practiceAdapter.getData()) {
                if (itemEntity.getItemType() == 4) {
                    PracticeWriteBean bean = (PracticeWriteBean) itemEntity;
                    bean.setIsSubmit(1);
                    ImageView state = (ImageView) practiceAdapter.getViewByPosition(mRecycle, index, R.id.mWriteState);
                    TextView submit = (TextView) practiceAdapter.getViewByPosition(mRecycle, index, R.id.mWriteSubmit);
                    ImageView retry = (ImageView) practiceAdapter.getViewByPosition(mRecycle, index, R.id.mRetry);
                    if (submit != null) {
                        submit.setText("下一题");
                    }
                    if (retry != null) {
                        retry.setVisibility(View.INVISIBLE);
                    }
                    // A right answer needs the same name and a score above 0.
                    if (dataBean.getName().equals(writeBean.getWriteNumber()) && dataBean.getScore() > 0) {
                        if (state != null) {
                            state.setVisibility(View.VISIBLE);
                            state.setImageResource(R.drawable.icon_zhengque_big);
                        }
                        bean.setRight(true);
                    } else {
                        if (state != null) {
                            state.setVisibility(View.VISIBLE);
                            state.setImageResource(R.drawable.icon_cuowu);
                        }
                        bean.setRight(false);
                    }

                    if (bean.isRight()) {
                        MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_right);
                    } else {
                        MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_error);
                    }
                }
                index++;
            }
        }
    }

    @Override
    public void onPresenterCallback() {
    }
}
