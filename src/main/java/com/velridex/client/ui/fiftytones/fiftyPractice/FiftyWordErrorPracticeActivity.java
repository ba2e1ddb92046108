/*
 * Runs a timed quiz over the practice items passed in the intent extras under "errorData". Each
 * item is rebuilt as a list of row entities in one RecyclerView. Handler message 10 drives a
 * per-question countdown and message 11 counts total seconds. Answers arrive through adapter
 * callbacks, child-view clicks or the presenter's handwriting-recognition result. Most routes end
 * in showNextQuestion, which scores the item on screen, submits its result through the presenter
 * and, 500 ms later, swaps in the next item's rows. After the last item, or on back once a
 * question is shown, the result page gets the count, correct answers and elapsed seconds.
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
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.utils.ShowDialogUtils;
import com.velridex.client.widgets.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

public class FiftyWordErrorPracticeActivity extends BaseActivity<FiftyWordPracticePresenter> implements FiftyWordPracticeConstract.View {

    public ImageView ivLeft;
    public CircleProgressView timeProgress;
    public ProgressBar mNumProgress;
    public LinearLayout flTop;
    public RecyclerView mRecycle;


    /**
     * Items of the session, set only by showPracticeData; showNextQuestion and openResultPage read
     * it, so it must be set before either runs.
     */
    public List<FiftyWordPracticeBean.DataBean> dataList;

    /**
     * Milliseconds of the current countdown, raised by 50 per tick of message 10 and reset to 0
     * whenever a question is built or times out.
     */
    public int elapsedTime = 0;
    /**
     * The current item's timeout in seconds times 1000, e.g. 5 gives 5000; it is the divisor of
     * the countdown percentage.
     */
    public int timeoutMillis = 0;
    /**
     * Index of the next item to build, raised only inside the delayed runnable of
     * showNextQuestion, so while an item is on screen it equals that item's index plus one.
     */
    public int currentIndex = 0;
    public int rightCount = 0;
    public NewFiftyPracticeAdapter adapter;
    public List<MultiItemEntity> itemList = new ArrayList<>();
    /**
     * The text-choice adapter of the question on screen, captured from onOptionSelected and
     * cleared when new rows are set; the submit row reads selection and correctness from it.
     */
    public PracticeChooseAdapter chooseAdapter;
    /**
     * Speaker icon whose prompt audio was started last, so a new play or a row's progress can
     * reset it first.
     */
    public ImageView voicePlayingView;
    /**
     * Read from the "type" extra, -1 when absent; only openResultPage uses it, to pick the section
     * title.
     */
    public int practiceType;//1为复习测验，否则为错题测验


    /**
     * Animation of the speaker icon started last; stopVoicePlay and onStop stop it.
     */
    public AnimationDrawable animationDrawable;

    /**
     * Reused for every submission and cleared before each add, so each presenter call carries
     * exactly one result.
     */
    public List<SaveReviewResultsBody> resultList = new ArrayList<>();


    @Override
    public void initListeners() {
        // The token request goes out before any question is built; the practice set itself comes
        // straight from the intent, not from a fetch.
        presenter.fetchBaiduToken();
        Bundle bundle = getIntent().getExtras();
        FiftyWordPracticeBean errorData = (FiftyWordPracticeBean) bundle.getSerializable("errorData");
        showPracticeData(errorData);
    }

    @Override
    public void initData() {

        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), true, 0);

        // Immersion mode lets content draw under the status bar, so the top bar is pushed down by
        // the status bar height.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flTop.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        flTop.setLayoutParams(layoutParams);


        practiceType = getIntent().getExtras().getInt("type", -1);


        ivLeft.setOnClickListener(v -> finish());


        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewFiftyPracticeAdapter(new ArrayList<>());
        mRecycle.setAdapter(adapter);
        SimpleSpacesItemDecoration decoration = new SimpleSpacesItemDecoration(0);
        // Each row gets an 80 dp bottom gap.
        decoration.setBottomMargin(DensityUtil.dip2px(getActivity(), 80));
        mRecycle.addItemDecoration(decoration);

        adapter.setCustomListener(new NewFiftyPracticeAdapter.CustomListener() {
            @Override
            public void onProgress(int position, int progress) {
                if (voicePlayingView != null) {
                    stopVoicePlay(voicePlayingView);
                }
            }

            @Override
            public void onAnswerChecked(int position, BaseQuickAdapter adapters, boolean right) {
                if (null == adapters) {
                    return;
                }

                if (adapters instanceof PracticeChooseAdapter) {
                    PracticeChooseAdapter chooseAdapter = (PracticeChooseAdapter) adapters;
                    chooseAdapter.setShowAnswer(true);
                } else {
                    PracticeChoosePicAdapter chooseAdapter = (PracticeChoosePicAdapter) adapters;
                    chooseAdapter.setShowAnswer(true);
                }

                if (right) {
                    MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_right);
                } else {
                    MyMediaPlayerUtil.playFromRawFile(getActivity(), R.raw.question_error);
                }
                showNextQuestion(right);
            }

            @Override
            public void onOptionSelected(int position, BaseQuickAdapter adapters) {
                if (null == adapters) {
                    return;
                }
                if (adapters instanceof PracticeChooseAdapter) {
                    chooseAdapter = (PracticeChooseAdapter) adapters;
                }
            }

            @Override
            public void onDismiss() {
                showNextQuestion(true);
            }
        });


        adapter.setOnItemChildClickListener((adapters, view, position) -> {
            switch (view.getId()) {
                // The submit row works in two taps: the first, with a selection, reveals and
                // redraws the answer; the second, once isSubmit is 1, advances using the adapter's
                // correctness.
                case R.id.mSubmit:
                    PracticeSubmitBean submitBean = (PracticeSubmitBean) adapter.getItem(position);
                    if (submitBean == null) {
                        return;
                    }
                    if (submitBean.getIsSubmit() == 1) {
                        if (chooseAdapter != null) {
                            showNextQuestion(chooseAdapter.isAnswerCorrect());
                        } else {
                            showNextQuestion(false);
                        }
                        return;
                    }
                    if (chooseAdapter != null && chooseAdapter.hasSelection()) {
                        // Cancelling the countdown keeps a timeout from advancing while the
                        // revealed answer is being read.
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
                        adapter.notifyItemChanged(position);
                    } else {
                        showToast("请选择答案");
                    }
                    break;
                case R.id.mAnalysis:
                    submitBean = (PracticeSubmitBean) adapter.getItem(position);
                    if (submitBean == null) {
                        return;
                    }
                    ShowDialogUtils.showCourseDetail(getActivity(), submitBean.getAnalysis(), submitBean.getDesc());
                    break;
                // Video is paused and any earlier prompt stopped so one sound plays at a time; the
                // completion callback restores this icon.
                case R.id.mVoicePlay:
                    GSYVideoManager.onPause();
                    PracticeTopInfo topInfo = (PracticeTopInfo) adapter.getItem(position);
                    if (topInfo == null) {
                        return;
                    }
                    if (voicePlayingView != null) {
                        stopVoicePlay(voicePlayingView);
                    }
                    ImageView mPlayView = (ImageView) view;
                    MyMediaPlayerUtil.PlayAudioAsync(topInfo.getVoiceUrl(), 1.0f, mp -> mp.start(), mp -> {
                        if (mPlayView != null) {
                            stopVoicePlay(mPlayView);
                        }
                    });
                    mPlayView.setImageResource(R.drawable.anim_word_play_big);
                    // The cast relies on anim_word_play_big being an animation drawable.
                    animationDrawable = (AnimationDrawable) mPlayView.getDrawable();
                    animationDrawable.start();
                    if (voicePlayingView != view) {
                        voicePlayingView = mPlayView;
                    }
                    break;
                // The first tap snapshots the handwriting view to base64 and sends it for
                // recognition; showWriteResult then marks the row submitted, so the next tap
                // advances with its verdict.
                case R.id.mWriteSubmit:
                    PracticeWriteBean writeBean = (PracticeWriteBean) adapter.getItem(position);
                    if (writeBean == null) {
                        return;
                    }
                    if (writeBean.getIsSubmit() == 0) {
                        SignatureView signatureView = (SignatureView) adapter.getViewByPosition(mRecycle, position, R.id.sign_write);
                        if (signatureView != null) {
                            // The countdown is removed before recognition and not restarted, so a
                            // slow or failed recognition cannot time the question out.
                            if (handler != null && handler.hasMessages(10)) {
                                handler.removeMessages(10);
                            }
                            Bitmap signViewBp = ScreenShotUtils.getViewBp(signatureView);
                            String base64 = UtilBitmap.bitmapToBase64(signViewBp);
                            BaiDuAiImageBody body = new BaiDuAiImageBody(base64, 3);
                            if (presenter != null) {
                                presenter.recognizeWriting(body, writeBean);
                            }
                        }
                    } else {
                        showNextQuestion(writeBean.isRight());
                    }

                    break;
            }
        });
    }


    // 10: 答题倒计时，11: 测验总计时（秒）
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        int what = msg.what;
        switch (what) {
            case 10:
                // Percentage of the timeout used: with timeoutMillis 3000, elapsedTime 1500 gives
                // 50, and 3000 gives 100, which resets the clock and advances as wrong; ticks are
                // rescheduled 48 ms apart.
                int value = (elapsedTime * 100) / timeoutMillis;
                if (timeProgress != null) {
                    timeProgress.setProgress(value);
                }
                if (value >= 100) {
                    elapsedTime = 0;
                    showNextQuestion(false);
                } else {
                    elapsedTime += 50;
                    handler.sendEmptyMessageDelayed(10, 48);
                }
                break;
            case 11:
                // Counts whole seconds of the session; the message reschedules itself until onStop
                // removes it on finish.
                testTime++;
                handler.sendEmptyMessageDelayed(11, 1000);
                break;
        }
    }


    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftyword_line_practice;
    }

    @Override
    public void initViews() {

    }

    @Override
    public FiftyWordPracticePresenter createPresenter() {
        return new FiftyWordPracticePresenter(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    public void showNextQuestion(boolean rights) {
        // A call rejected by the one-second check is dropped entirely, so the answer it carries is
        // neither counted nor submitted.
        if (!DoubleClickUtils.isFastClick(1000)) {
            return;
        }
        // Index equal to the size means the last item is on screen, so its result is counted and
        // submitted and the result page opens.
        if (currentIndex >= dataList.size()) {
            if (rights) {
                rightCount++;
            }
            resultList.clear();
            resultList.add(new SaveReviewResultsBody(rights, dataList.get(dataList.size() - 1).getType(), dataList.get(dataList.size() - 1).getWordId(), dataList.get(dataList.size() - 1).getQuetionCode()));
            presenter.submitMistakeResults(resultList);

            openResultPage();
            return;
        }
        // The flag rights belongs to the item on screen (currentIndex - 1), not to the one built
        // here; with 3 items, the call at index 1 scores item 0 and builds item 1. The first call,
        // from showPracticeData, passes false at index 0, so nothing is scored or submitted.
        FiftyWordPracticeBean.DataBean data = dataList.get(currentIndex);
        if (data == null) {
            return;
        }
        if (rights) {
            rightCount++;
        }
        if (currentIndex > 0) {
            FiftyWordPracticeBean.DataBean lastBean = dataList.get(currentIndex - 1);
            if (lastBean != null) {
                resultList.clear();
                resultList.add(new SaveReviewResultsBody(rights, lastBean.getType(), lastBean.getWordId(), lastBean.getQuetionCode()));
                presenter.submitMistakeResults(resultList);
            }

        }

        // Video, the old countdown and the ring are reset before new rows appear.
        GSYVideoManager.onPause();
        if (handler.hasMessages(10)) {
            handler.removeMessages(10);
        }

        elapsedTime = 0;
        if (timeProgress != null) {
            timeProgress.setProgress(elapsedTime);
        }

        itemList = new ArrayList<>();
        // Progress is one-based and capped at 100; its max was set to the item count.
        mNumProgress.setProgress(Math.min(100, currentIndex + 1));
        timeoutMillis = data.getTimeout() * 1000;

        // Rows go in a fixed order: header always, then video, match, handwriting and choice rows
        // when their data is present. A submit row follows a choice list only for multi-select
        // items; single-select answers arrive through onAnswerChecked.
        itemList.add(new PracticeTopInfo(data.getTitle(), data.getIsMult(), data.getVoiceUrl(), data.getWord()));

        if (!TextUtils.isEmpty(data.getVideoUrl())) {
            itemList.add(new PracticeVideoBean(data.getVideoUrl()));
        }
        if (ArrayListUtil.isNotEmpty(data.getEliminate())) {
            itemList.add(new PracticeMatchBean(data.getEliminate()));
        }

        if (data.getWriteNumber() != null) {
            itemList.add(new PracticeWriteBean(data.getWriteNumber()));
        }
        if (ArrayListUtil.isUseful(data.getOptions(), 1)) {
            itemList.add(new PracticeChooseListBean(data.getOptions()));
            if (data.getIsMult() == 1) {
                itemList.add(new PracticeSubmitBean(data.getRemark(), data.getTips()));
            }
        }
        if (ArrayListUtil.isNotEmpty(data.getListenImg())) {
            itemList.add(new PracticeChooseListBean(data.getListenImg(), 1));
            if (data.getIsMult() == 1) {
                itemList.add(new PracticeSubmitBean(data.getRemark(), data.getTips()));
            }
        }


        // The revealed answer stays visible for 500 ms; the index rises only here, once the new
        // rows and countdown are in place.
        mRecycle.postDelayed(() -> {
            if (handler == null) {
                return;
            }
            MyMediaPlayerUtil.stopPlayAudio();
            handler.sendEmptyMessageDelayed(10, 50);
            chooseAdapter = null;
            adapter.setNewData(itemList);
            currentIndex++;
        }, 500);
    }


    @Override
    public void onBackPressed() {
        // After any question has been shown, back opens the result page with the counts so far
        // instead of finishing; the question on screen is not scored.
        if (currentIndex != 0) {
            openResultPage();
        } else {
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleanup runs only when finishing; a merely stopped activity keeps message 11, so total
        // time keeps counting behind another screen.
        if (isFinishing()) {
            if (timeProgress != null) {
                timeProgress.setListener(null);
            }
            if (animationDrawable != null) {
                animationDrawable.stop();

            }
            if (handler != null && handler.hasMessages(10)) {
                handler.removeMessages(10);
            }
            if (handler != null && handler.hasMessages(11)) {
                handler.removeMessages(11);
            }
            try {
                MyMediaPlayerUtil.stopPlayAudio();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void showPracticeData(FiftyWordPracticeBean data) {
        // Null or empty data shows no question, yet the total timer still starts.
        if (null != data && ArrayListUtil.isNotEmpty(data.getData())) {
            currentIndex = 0;
            mNumProgress.setMax(data.getData().size());
            mNumProgress.setProgress(currentIndex + 1);
            dataList = data.getData();
            showNextQuestion(false);
        }
        handler.sendEmptyMessageDelayed(11, 1000);
    }

    @Override
    public void showTestResult(BaseData data) {
        openResultPage();
    }

    @Override
    public void onSubmitFinished(BaseData data) {
        finish();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }


    /**
     * A null view leaves the animation and audio untouched; IllegalStateException from stopping
     * the player is caught and printed.
     */
    public final void stopVoicePlay(ImageView playView) {
        if (playView != null) {
            playView.setImageResource(R.drawable.icon_dabofang3);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            try {
                MyMediaPlayerUtil.stopPlayAudio();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    public int testTime;

    public final void openResultPage() {
        // The answer countdown stops, so a timeout behind the result page saves and opens nothing more.
        handler.removeMessages(10);
        StringBuilder stringBuilder = new StringBuilder();
        if (practiceType == 1) {
            stringBuilder.append("复习测验环节");
        } else {
            stringBuilder.append("错题测验环节");
        }

        // Keys read by NumShareActivity: total items, correct answers, total seconds from message
        // 11, and the section title.
        Bundle winBundle = new Bundle();
        winBundle.putInt("allCount", dataList.size());
        winBundle.putInt("rightCount", rightCount);
        winBundle.putInt("allTestTime", testTime);
        winBundle.putString("testName", stringBuilder.toString());
        navigateWithBundle(NumShareActivity.class, winBundle);
    }


    @Override
    public void showWriteResult(List<BaiDuAiResult.DataBean> data, PracticeWriteBean writeBean) {
        if (ArrayListUtil.isNotEmpty(data)) {
            BaiDuAiResult.DataBean dataBean = data.get(0);
            int index = 0;
            for (MultiItemEntity entity : adapter.getData()) {
                if (entity.getItemType() == 4) {
                    PracticeWriteBean bean = (PracticeWriteBean) entity;
                    bean.setIsSubmit(1);
                    ImageView mWriteState = (ImageView) adapter.getViewByPosition(mRecycle, index, R.id.mWriteState);
                    TextView mWriteSubmit = (TextView) adapter.getViewByPosition(mRecycle, index, R.id.mWriteSubmit);
                    ImageView mRetry = (ImageView) adapter.getViewByPosition(mRecycle, index, R.id.mRetry);
                    if (mWriteSubmit != null) {
                        mWriteSubmit.setText("下一题");
                    }
                    if (mRetry != null) {
                        mRetry.setVisibility(View.INVISIBLE);
                    }
                    if (dataBean.getName().equals(writeBean.getWriteNumber()) && dataBean.getScore() > 0.0f) {
                        if (mWriteState != null) {
                            mWriteState.setVisibility(View.VISIBLE);
                            mWriteState.setImageResource(R.drawable.icon_zhengque_big);
                        }
                        bean.setRight(true);
                    } else {
                        if (mWriteState != null) {
                            mWriteState.setVisibility(View.VISIBLE);
                            mWriteState.setImageResource(R.drawable.icon_cuowu);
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
    public void showNetError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showTipMsg(String message) {
        showToast(message);
    }

    @Override
    public void onPresenterCallback() {
    }
}
