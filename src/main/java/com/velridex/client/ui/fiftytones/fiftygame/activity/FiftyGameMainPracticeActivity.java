/*
 * Runs one landscape practice or review round over a list of question beans passed in through the
 * Intent, always showing the list's first element as the current question. Choice questions are
 * answered through adapter clicks. Handwriting questions are answered by sending a screenshot of
 * the writing board to the presenter for recognition. Answers come back as a NextQuestionEvent on
 * the EventBus. nextQuestion counts the answer, records it, and removes the head of the list. It
 * then either posts handler message 102 to show the next question after 1.5 s, or, once the list
 * is empty, picks an ending from pageType and a 75% pass ratio. A self-rescheduling message 105
 * counts elapsed seconds for the result tip. Presenter callbacks either hand control back to
 * FiftyGameMainActivity, looked up through MyActivityManager, or show the result tip.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ScreenShotUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.UtilBitmap;
import com.client.ytkorean.library_base.widgets.videoview.CustomGridLayoutManager;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.event.NextQuestionEvent;
import com.velridex.client.event.WritingBoardTouchEvent;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.module.fifty.FinishVocabularyTestBaseBean;
import com.velridex.client.module.netBody.BaiDuAiImageBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.ui.fiftytones.fiftygame.adapter.FiftyBreakThroughAdapter;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameMainPracticeContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameMainPracticePresenter;
import com.velridex.client.utils.FiftyGameMediaManager;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.widgets.writingboard.WritingBoard;
import com.velridex.client.widgets.writingboard.WritingState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FiftyGameMainPracticeActivity extends BaseActivity<FiftyGameMainPracticePresenter>
        implements FiftyGameMainPracticeContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Options grid adapter; showQuestion refills it with each question's options, and it also
     * tracks the played and selected option positions.
     */
    public FiftyBreakThroughAdapter adapter;
    /**
     * Its span count is switched per question: 1 for a handwriting board, 2 for a choice grid.
     */
    public CustomGridLayoutManager layoutManager;
    @BindView(R.id.rv_options)
    public RecyclerView rvOptions;
    @BindView(R.id.bt_next_or_commit)
    public TextView btNextOrCommit;
    @BindView(R.id.bt_next_or_commit_2)
    public TextView btNextOrCommit2;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_question)
    public TextView tvQuestion;
    @BindView(R.id.iv_question_play)
    public ImageView ivQuestionPlay;
    @BindView(R.id.rl_practice)
    public RelativeLayout rlPractice;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.v_line1)
    public View vLine1;
    @BindView(R.id.v_line2)
    public View vLine2;
    @BindView(R.id.tv_right_count)
    public TextView tvRightCount;
    @BindView(R.id.tv_error_count)
    public TextView tvErrorCount;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ll_error_count)
    public LinearLayout llErrorCount;
    @BindView(R.id.rl_practice_tip)
    public RelativeLayout rlPracticeTip;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;

    /**
     * 上个界面传递过来的数据
     */
    public ArrayList<FiftyGamePracticeBean.DataBean> dataBeans;
    /**
     * Correct and wrong answer counts, bumped once per NextQuestionEvent and shown in the result
     * tip.
     */
    public int rightCount;
    public int errorCount;
    /**
     * One entry per answered question, in answer order; the list is sent to the presenter only
     * when pageType is 3.
     */
    public List<SaveReviewResultsBody> reviewResults;
    /**
     * Float, so rightCount / totalCount is a floating division; it keeps the starting size even as
     * answered beans are removed from dataBeans.
     */
    public float totalCount;
    /**
     * Stays 0 unless the exerciseType extra is present, which only launchWithLock sets;
     * showTestResult branches on values 1 and 2.
     */
    public int exerciseType;
    /**
     * Incremented by the message-105 tick once a second; formatted by TimeUtil in showResultTip.
     */
    public int elapsedSeconds = 0;
    /**
     * Computed in initData and restored on the list for choice questions, because handwriting
     * questions switch the list width to WRAP_CONTENT.
     */
    public int optionsWidth;
    /**
     * 当pageType=1或2时，practiceId才有效
     */
    public String practiceId;

    /**
     * 1 from launchWithLock, 2 from launchWithId, 3 from launch; stays 1 if the extra is missing.
     */
    public int pageType = 1;

    /**
     * Last bitmap taken from the writing board for recognition; recycled in releaseResources.
     */
    public Bitmap screenshot;
    /**
     * 当pageType=1时有效， 该功课是否为锁定
     */
    public boolean isLock;
    /**
     * Read from the isShowBg extra, which every launcher here sets to true; when set, initData
     * shows ivBg.
     */
    public boolean showBg;

    /**
     * The Intent is built and started only when DoubleClickUtils.isFastClick() returns true. This
     * is the only launcher that passes exerciseType and isLock, and the id extra becomes
     * practiceId.
     */
    public static void launchWithLock(Context context, ArrayList<FiftyGamePracticeBean.DataBean> dataBeans,
                                      String exerciseId, int exerciseType, boolean isLock) {
        if (DoubleClickUtils.isFastClick()) {
            Intent intent = new Intent(context, FiftyGameMainPracticeActivity.class);
            intent.putParcelableArrayListExtra("data", dataBeans);
            intent.putExtra("id", exerciseId);
            intent.putExtra("exerciseType", exerciseType);
            intent.putExtra("pageType", 1);
            intent.putExtra("isLock", isLock);
            intent.putExtra("isShowBg", true);
            context.startActivity(intent);
        }
    }

    /**
     * Starts a pageType 2 session; exerciseType and isLock are not sent, so they stay 0 and false.
     */
    public static void launchWithId(Context context, ArrayList<FiftyGamePracticeBean.DataBean> dataBeans,
                                    String practiceId) {
        if (DoubleClickUtils.isFastClick()) {
            Intent intent = new Intent(context, FiftyGameMainPracticeActivity.class);
            intent.putParcelableArrayListExtra("data", dataBeans);
            intent.putExtra("id", practiceId);
            intent.putExtra("pageType", 2);
            intent.putExtra("isShowBg", true);
            context.startActivity(intent);
        }
    }

    /**
     * Starts a pageType 3 review session with no id, so practiceId stays null and results go to
     * saveReviewResults.
     */
    public static void launch(Context context, ArrayList<FiftyGamePracticeBean.DataBean> dataBeans) {
        if (DoubleClickUtils.isFastClick()) {
            Intent intent = new Intent(context, FiftyGameMainPracticeActivity.class);
            intent.putParcelableArrayListExtra("data", dataBeans);
            intent.putExtra("pageType", 3);
            intent.putExtra("isShowBg", true);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_game_main_practice;
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    @Override
    public FiftyGameMainPracticePresenter createPresenter() {
        return new FiftyGameMainPracticePresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showTestResultError(String msg) {
        showToast(msg);
    }

    /**
     * Receives messages from the inherited handler and drops them once the activity is finishing
     * or destroyed, so a pending delayed 105 or 102 does not touch views after teardown.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        switch (msg.what) {
            // Reposts itself every second, so the timer started in initData runs until close or
            // onDestroy removes message 105.
            case 105:
                // 计时，每秒一次
                elapsedSeconds += 1;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(105, 1000);
                }
                break;

            // Posted by nextQuestion 1.5 s after an answer, once the answered bean has already
            // been removed from dataBeans.
            case 102:
                showQuestion();
                break;
        }
    }

    /**
     * Only asks the presenter for the AI token, so it is requested while the screen is set up,
     * before any handwriting answer is sent to recognizeImage.
     */
    @Override
    public void initListeners() {
        if (presenter != null) {
            presenter.fetchAiToken();
        }
    }

    /**
     * Copies the launch extras into fields. It finishes straight away when the question list is
     * missing or empty; initData and showQuestion repeat that check.
     */
    @Override
    public void initViews() {
        dataBeans = getIntent().getParcelableArrayListExtra("data");
        if (dataBeans == null || dataBeans.size() <= 0) {
            showToast(getString(R.string.data_error_toast));
            finish();
            return;
        }
        // Fixed at the starting count: with 8 questions, the pass check in nextQuestion divides by
        // 8.0 for the whole round.
        totalCount = dataBeans.size();
        if (getIntent().hasExtra("id")) {
            practiceId = getIntent().getStringExtra("id");
        }

        // hasExtra keeps the field default (0 or false) when a launcher did not send the value,
        // rather than using the getter defaults.
        if (getIntent().hasExtra("exerciseType")) {
            exerciseType = getIntent().getIntExtra("exerciseType", 1);
        }

        if (getIntent().hasExtra("isLock")) {
            isLock = getIntent().getBooleanExtra("isLock", true);
        }

        pageType = getIntent().getIntExtra("pageType", pageType);
        showBg = getIntent().getBooleanExtra("isShowBg", false);

        reviewResults = new ArrayList<>();
    }

    /**
     * Sets up the adapter and a grid with scrolling turned off. It sizes every view from the
     * screen height, applies the typeface, starts the one-second timer and shows the first
     * question.
     */
    @Override
    public void initData() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#00000000"));
        // 显示背景图片
        if (showBg) {
            ivBg.setVisibility(View.VISIBLE);
        }
        adapter = new FiftyBreakThroughAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(this);
        rvOptions.setAdapter(adapter);
        layoutManager = new CustomGridLayoutManager(this, 2);
        layoutManager.setScrollEnabled(false);
        rvOptions.setLayoutManager(layoutManager);

        // 各尺寸按屏幕高度计算
        int screenHeight = DensityUtil.getScreenHeight(this);

        // Worked numbers for a 1000 px screen height: item height 112, width 448, spacing 35,
        // writing board 400, play icon 130 and tip 648 high by 1200 wide. All divisions are
        // integer and truncate, so 1000*3/80 gives 37.
        int optionsItemHeight = screenHeight * 14 / 125;
        int optionsItemWidth = optionsItemHeight * 8 / 2;
        int optionsItemSpace = screenHeight * 7 / 200;
        int writingBeginCount = 5;
        int writingBoardHeight = screenHeight * 2 / writingBeginCount;
        // Two columns, each an item width plus left and right margins, giving four spacings: for
        // 1000 px that is 35*4 + 448*2 = 1036.
        optionsWidth = optionsItemSpace * 4 + optionsItemWidth * 2;
        int ivPlayWidth = screenHeight * 13 / 100;
        int bottomSpace = screenHeight * 3 / 80;
        int btTopSpace = screenHeight / 30;
        int titleTopSpace = screenHeight * 9 / 100;
        int lineHeight = screenHeight * 17 / 200;
        int lineTopSpace = screenHeight * 2 / 125;
        int lineSpace = screenHeight * 3 / 50;
        int tipTopSpace = screenHeight * 17 / 100;
        int tipHeight = screenHeight * 81 / 125;
        int tipWidth = tipHeight * 50 / 27;

        // 选项高度和间距
        adapter.setItemHeight(optionsItemHeight);
        adapter.setLeftMargin(optionsItemSpace);
        adapter.setTopMargin(optionsItemSpace);
        adapter.setRightMargin(optionsItemSpace);
        adapter.setBottomMargin(optionsItemSpace);
        // 书写实习高度
        adapter.setWritingBoardSize(writingBoardHeight);

        // These casts need each view's parent to be a RelativeLayout; any other parent type throws
        // ClassCastException.
        RelativeLayout.LayoutParams btNpcLP = (RelativeLayout.LayoutParams) btNextOrCommit2.getLayoutParams();
        btNpcLP.topMargin = btTopSpace;
        btNextOrCommit2.setLayoutParams(btNpcLP);

        RelativeLayout.LayoutParams btLP = (RelativeLayout.LayoutParams) btNextOrCommit.getLayoutParams();
        btLP.topMargin = btTopSpace;
        btNextOrCommit.setLayoutParams(btLP);

        RelativeLayout.LayoutParams tvLP = (RelativeLayout.LayoutParams) tvDesc.getLayoutParams();
        tvLP.bottomMargin = bottomSpace;
        tvDesc.setLayoutParams(tvLP);

        RelativeLayout.LayoutParams questionLP = (RelativeLayout.LayoutParams) tvQuestion.getLayoutParams();
        questionLP.height = ivPlayWidth;
        questionLP.bottomMargin = bottomSpace;
        tvQuestion.setLayoutParams(questionLP);

        RelativeLayout.LayoutParams ivLP = (RelativeLayout.LayoutParams) ivQuestionPlay.getLayoutParams();
        ivLP.width = ivPlayWidth;
        ivLP.height = ivPlayWidth;
        ivLP.bottomMargin = bottomSpace;
        ivQuestionPlay.setLayoutParams(ivLP);

        RelativeLayout.LayoutParams tipLP = (RelativeLayout.LayoutParams) rlPracticeTip.getLayoutParams();
        tipLP.width = tipWidth;
        tipLP.height = tipHeight;
        rlPracticeTip.setLayoutParams(tipLP);

        RelativeLayout.LayoutParams tipTVLP = (RelativeLayout.LayoutParams) tvTip.getLayoutParams();
        tipTVLP.topMargin = tipTopSpace;
        tvTip.setLayoutParams(tipTVLP);

        RelativeLayout.LayoutParams errorCountTVLP = (RelativeLayout.LayoutParams) llErrorCount.getLayoutParams();
        errorCountTVLP.topMargin = titleTopSpace;
        llErrorCount.setLayoutParams(errorCountTVLP);

        RelativeLayout.LayoutParams titleTVLP = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        titleTVLP.topMargin = titleTopSpace;
        tvTitle.setLayoutParams(titleTVLP);

        RelativeLayout.LayoutParams vLine1LP = (RelativeLayout.LayoutParams) vLine1.getLayoutParams();
        vLine1LP.height = lineHeight;
        vLine1LP.topMargin = lineTopSpace;
        vLine1LP.leftMargin = lineSpace;
        vLine1LP.rightMargin = lineSpace;
        vLine1.setLayoutParams(vLine1LP);

        RelativeLayout.LayoutParams vLine2LP = (RelativeLayout.LayoutParams) vLine2.getLayoutParams();
        vLine2LP.height = lineHeight;
        vLine2LP.topMargin = lineTopSpace;
        vLine2LP.leftMargin = lineSpace;
        vLine2LP.rightMargin = lineSpace;
        vLine2.setLayoutParams(vLine2LP);

        // The inherited typeface is applied only when it is non-null; otherwise the layout's fonts
        // stay.
        if (typeface != null) {
            tvDesc.setTypeface(typeface);
            tvQuestion.setTypeface(typeface);
            TextView btCommit = findViewById(R.id.bt_next_or_commit);
            btCommit.setTypeface(typeface);
            TextView btCommit2 = findViewById(R.id.bt_next_or_commit_2);
            btCommit2.setTypeface(typeface);
            tvTitle.setTypeface(typeface);
            tvRightCount.setTypeface(typeface);
            tvErrorCount.setTypeface(typeface);
            tvTime.setTypeface(typeface);
            tvTip.setTypeface(typeface);
            TextView tvRightCountTip = findViewById(R.id.tv_right_count_tip);
            tvRightCountTip.setTypeface(typeface);
            TextView tvErrorCountTip = findViewById(R.id.tv_error_count_tip);
            tvErrorCountTip.setTypeface(typeface);
            TextView tvTimeTip = findViewById(R.id.tv_time_tip);
            tvTimeTip.setTypeface(typeface);
        }
        // Starts the tick loop that message 105 keeps alive; elapsedSeconds counts from this
        // point.
        handler.sendEmptyMessageDelayed(105, 1000);
        if (dataBeans == null || dataBeans.size() <= 0) {
            return;
        }
        // Shows the practice panel and renders dataBeans.get(0) as the first question.
        rlPractice.setVisibility(View.VISIBLE);
        rightCount = 0;
        showQuestion();
    }

    /**
     * Ending for a review session: asks FiftyGameMainActivity, if it is still tracked, to start
     * its practice activity, then finishes either way.
     */
    @Override
    public void onSaveReviewResultsSuccess() {
        if (MyActivityManager.instance.findActivity(FiftyGameMainActivity.class) != null) {
            MyActivityManager.instance.findActivity(FiftyGameMainActivity.class).startPracticeActivity();
        }
        finish();
    }

    /**
     * Renders dataBeans.get(0). It first clears the strokes in the shared WritingState singleton
     * and the adapter selection so the previous answer does not carry over. It then hides both
     * action buttons until the user plays, touches or draws.
     */
    public final void showQuestion() {
        if (dataBeans == null || dataBeans.size() <= 0) {
            return;
        }
        WritingState.getInstance().getStrokes().clear();
        adapter.clearSelection();
        btNextOrCommit.setVisibility(View.INVISIBLE);
        btNextOrCommit2.setVisibility(View.INVISIBLE);
        FiftyGamePracticeBean.DataBean dataBean = dataBeans.get(0);
        adapter.setType(dataBean.getType());
        boolean isPlayAudio = false;
        // A handwriting question uses a single column at wrap-content width, filled with one empty
        // OptionsBean, so the adapter has exactly one item to render as the writing board.
        if (dataBean.isWrite()) {
            layoutManager.setSpanCount(1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvOptions.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            rvOptions.setLayoutParams(layoutParams);
            List<FiftyGamePracticeBean.DataBean.OptionsBean> options = new ArrayList<>();
            options.add(new FiftyGamePracticeBean.DataBean.OptionsBean());
            adapter.setNewData(options);
        } else {
            layoutManager.setSpanCount(2);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvOptions.getLayoutParams();
            layoutParams.width = optionsWidth;
            rvOptions.setLayoutParams(layoutParams);
            List<FiftyGamePracticeBean.DataBean.OptionsBean> options = new ArrayList<>();
            if (dataBean.getOptions() != null) {
                options.addAll(dataBean.getOptions());
            }
            adapter.setNewData(options);
        }
        // The description falls back in order: the bean's title, then the per-type default string,
        // then the topic. Types 1, 2, 9 and 10 are audio questions; a type outside 1 to 10 goes
        // straight to the topic fallback.
        String strTop = dataBean.getTitle();
        switch (dataBean.getType()) {
            case 1:
                if (TextUtils.isEmpty(strTop)) {
                    strTop = getString(R.string.fifty_break_through_desc_1);
                }
                isPlayAudio = true;
                break;
            case 2:
                if (TextUtils.isEmpty(strTop)) {
                    strTop = getString(R.string.fifty_break_through_desc_2);
                }
                isPlayAudio = true;
                break;
            case 3:
                if (TextUtils.isEmpty(strTop)) {
                    strTop = getString(R.string.fifty_break_through_desc_3);
                }
                break;
            case 4:
                if (TextUtils.isEmpty(strTop)) {
                    strTop = getString(R.string.fifty_break_through_desc_4);
                }
                break;
            case 5:
                if (TextUtils.isEmpty(strTop)) {
                    strTop = getString(R.string.fifty_break_through_desc_5);
                }
                break;
            case 6:
                if (TextUtils.isEmpty(strTop)) {
                    strTop = getString(R.string.fifty_break_through_desc_6);
                }
                break;
            case 7:
                if (TextUtils.isEmpty(strTop)) {
                    strTop = getString(R.string.fifty_break_through_desc_7);
                }
                break;
            case 8:
                if (TextUtils.isEmpty(strTop)) {
                    strTop = getString(R.string.fifty_break_through_desc_8);
                }
                break;
            case 9:
                if (TextUtils.isEmpty(strTop)) {
                    strTop = getString(R.string.fifty_break_through_desc_9);
                }
                isPlayAudio = true;
                break;
            case 10:
                if (TextUtils.isEmpty(strTop)) {
                    strTop = getString(R.string.fifty_break_through_desc_10);
                }
                isPlayAudio = true;
                break;
        }
        if (TextUtils.isEmpty(strTop)) {
            strTop = dataBean.getTopic();
        }
        // If every fallback is empty, tvDesc keeps the previous question's text.
        if (!TextUtils.isEmpty(strTop)) {
            tvDesc.setText(strTop);
        }
        // For audio questions the topic is passed to the player instead of shown as text. The
        // button shows icon_zt while playing and goes back to icon_play in the completion
        // callback, which checks for a null view first.
        if (isPlayAudio) {
            ivQuestionPlay.setVisibility(View.VISIBLE);
            tvQuestion.setVisibility(View.INVISIBLE);
            tvQuestion.setText("");
            ivQuestionPlay.setImageResource(R.drawable.icon_zt);
            MyMediaPlayerUtil.PlayAudioMusic(dataBean.getTopic(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (ivQuestionPlay != null) {
                        ivQuestionPlay.setImageResource(R.drawable.icon_play);
                    }
                }
            }, this);
        } else {
            tvQuestion.setVisibility(View.VISIBLE);
            ivQuestionPlay.setVisibility(View.GONE);
            tvQuestion.setText(dataBean.getTopic());
        }
    }

    /**
     * Hides the question panel, fades the tip in from alpha 0 to 1 over 500 ms, and fills it with
     * the counts and the formatted time. The time text is set once here, even though the tick
     * keeps running.
     */
    public void showResultTip() {
        rlPractice.setVisibility(View.GONE);
        rlPracticeTip.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rlPracticeTip, "alpha", 0f, 1f);
        alpha.setDuration(500);
        alpha.start();

        tvRightCount.setText(String.valueOf(rightCount));
        tvErrorCount.setText(String.valueOf(errorCount));
        tvTime.setText(TimeUtil.stringForSecondTime(elapsedSeconds));
    }

    /**
     * Pass ending for pageType 2: presenter.submitTest succeeded, so the result tip is shown.
     */
    @Override
    public void onSubmitTestSuccess() {
        showResultTip();
    }

    /**
     * Handles each answer on the main thread. Events are ignored unless MyActivityManager reports
     * this activity as the current one. The result is built from the head bean before that bean is
     * removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(NextQuestionEvent event) {
        if (!(MyActivityManager.instance.getCurrentActivity() instanceof FiftyGameMainPracticeActivity)) {
            return;
        }
        // 复习时，请求接口
        SaveReviewResultsBody saveReviewResultsBody = new SaveReviewResultsBody();
        saveReviewResultsBody.setType(dataBeans.get(0).getType());
        saveReviewResultsBody.setWordId(dataBeans.get(0).getWordId());
        // Each branch bumps its counter, plays its own feedback sound and marks the review record
        // correct or wrong.
        if (event.getCorrect()) {
            rightCount++;
            saveReviewResultsBody.setIsCorrect(true);
            FiftyGameMediaManager.getInstance().play(2, 10, false, 0.6f);
        } else {
            errorCount++;
            FiftyGameMediaManager.getInstance().play(2, 11, false, 0.6f);
            saveReviewResultsBody.setIsCorrect(false);
        }
        reviewResults.add(saveReviewResultsBody);
        // Removing the head makes the next bean get(0), so the delayed 102 message makes
        // showQuestion render it.
        dataBeans.remove(0);
        LogUtil.i(className, "rightCount/totalCount:" + (rightCount / totalCount));
        // With beans left, the next question is shown 1.5 s later. Otherwise the round ends, and
        // the pass ratio picks the path: for 8 questions, 6 right gives 0.75 and passes, while 5
        // right gives 0.625 and fails.
        if (dataBeans.size() > 0) {
            handler.sendEmptyMessageDelayed(102, 1500);
        } else if (rightCount / totalCount >= 0.75) {
            // On a pass, pageType 1 either loads the test result for a locked lesson or goes
            // straight to showTestResult(null). pageType 2 submits through the presenter. pageType
            // 3 saves the review list.
            switch (pageType) {
                case 1:
                    if (isLock) {
                        presenter.loadTestResult(practiceId, exerciseType);
                    } else {
                        showTestResult(null);
                    }
                    break;
                case 2:
                    presenter.submitTest(practiceId);
                    break;
                case 3:
                    // 提交复习的接口
                    presenter.saveReviewResults(reviewResults);
                    break;
            }
        } else {
            // On a fail, pageType 1 and 2 ask FiftyGameMainActivity, if it is still tracked, to
            // show a retry or practice dialog, then finish. pageType 3 saves the review results
            // just as on a pass.
            switch (pageType) {
                case 1:
                    if (MyActivityManager.instance.findActivity(FiftyGameMainActivity.class) != null) {
                        MyActivityManager.instance.findActivity(FiftyGameMainActivity.class).showRetryDialog();
                    }
                    finish();
                    break;
                case 2:
                    if (MyActivityManager.instance.findActivity(FiftyGameMainActivity.class) != null) {
                        MyActivityManager.instance.findActivity(FiftyGameMainActivity.class).showPracticeDialog();
                    }
                    finish();
                    break;
                case 3:
                    // 提交复习的接口
                    presenter.saveReviewResults(reviewResults);
                    break;
            }
        }

        // Both buttons are hidden after every answer, so neither can submit again during the 1.5 s
        // before the next question.
        btNextOrCommit.setVisibility(View.INVISIBLE);
        btNextOrCommit2.setVisibility(View.INVISIBLE);
    }

    /**
     * The first touch on the writing board reveals the second button, which sends the drawing for
     * recognition; before that touch a handwriting question cannot be submitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WritingBoardTouch(WritingBoardTouchEvent event) {
        if (!(MyActivityManager.instance.getCurrentActivity() instanceof FiftyGameMainPracticeActivity)) {
            return;
        }
        if (btNextOrCommit2.getVisibility() == View.INVISIBLE) {
            btNextOrCommit2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the back event to analytics and goes through close instead of the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(getActivity(), "fifty_game_back", className);
        close();
    }

    /**
     * Calls MyActivityManager.popActivity with FiftyGameMainActivity.class and pauses all game
     * sounds. It also removes the pending tick and next-question messages so they cannot fire
     * after finish.
     */
    @Override
    public void close() {
        MyActivityManager.instance.popActivity(FiftyGameMainActivity.class);
        FiftyGameMediaManager.getInstance().onPauseAll();
        if (handler != null) {
            handler.removeMessages(105);
            handler.removeMessages(102);
        }
        finish();
    }

    /**
     * Also removes both messages here, covering exits that call finish without close, such as the
     * fail endings and onSaveReviewResultsSuccess.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeMessages(105);
            handler.removeMessages(102);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    /**
     * Recycles the recognition screenshot and clears the field, so a second call does nothing.
     */
    @Override
    public void releaseResources() {
        if (screenshot != null && !screenshot.isRecycled()) {
            screenshot.recycle();
            screenshot = null;
        }
    }

    /**
     * Every handled button first plays the same click sound through FiftyGameMediaManager.
     */
    @OnClick({R.id.iv_back, R.id.bt_next_or_commit, R.id.bt_next_or_commit_2, R.id.iv_question_play})
    public void onViewClicked(View view) {
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1f);
        switch (view.getId()) {
            case R.id.iv_back:
                MobclickAgent.onEvent(getActivity(), "fifty_game_back", className);
                close();
                break;

            // Confirms an audio-choice answer for types 5 and 6 by selecting whichever option was
            // played last, as recorded by onItemClick.
            case R.id.bt_next_or_commit:
                int position = adapter.getPlayingPosition();
                adapter.selectOption(position);
                break;

            // Sends the handwriting answer: takes the writing board from the only list item,
            // captures it, encodes it to Base64 and passes it to presenter.recognizeImage.
            case R.id.bt_next_or_commit_2:
                if (adapter.getItemCount() <= 0) {
                    break;
                }
                // 笔画题的提交，调用识别接口
                View itemViewQTY = layoutManager.findViewByPosition(0);
                final WritingBoard wb = itemViewQTY.findViewById(R.id.writing_board);
                if (wb != null) {
                    // 截图时临时使用白色背景
                    wb.setBackgroundColor(Color.WHITE);
                    screenshot = ScreenShotUtils.getViewBp(wb);
                    wb.setBackgroundColor(Color.TRANSPARENT);
                    String imageCode = UtilBitmap.bitmapToBase64(screenshot);
                    BaiDuAiImageBody imageBody = new BaiDuAiImageBody(imageCode, 5);
                    // The loading dialog is shown and made non-cancelable only when a request was
                    // actually sent; showRecognizeResult dismisses it.
                    if (presenter != null) {
                        presenter.recognizeImage(imageBody);
                        showDialog();
                        loadingDialog.setCancelable(false);
                    }
                }
                break;
            // Replays the current question's topic audio, with the same icon swap as in
            // showQuestion.
            case R.id.iv_question_play:
                if (dataBeans == null || dataBeans.size() <= 0) {
                    return;
                }
                ivQuestionPlay.setImageResource(R.drawable.icon_zt);
                MyMediaPlayerUtil.PlayAudioMusic(dataBeans.get(0).getTopic(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (ivQuestionPlay != null) {
                            ivQuestionPlay.setImageResource(R.drawable.icon_play);
                        }
                    }
                }, this);
                break;
        }
    }

    /**
     * Dismisses the loading dialog, then marks the answer right if any recognition result has a
     * name equal to the bean's writeNumber and a score above 0.5. A matching name with score 0.5
     * counts as wrong, and a null or empty list counts as wrong.
     */
    @Override
    public void showRecognizeResult(List<BaiDuAiResult.DataBean> list) {
        dismissLoadingDialog();
        setFullScreen(false);

        if (dataBeans == null || dataBeans.size() <= 0) {
            return;
        }
        FiftyGamePracticeBean.DataBean dataBean = dataBeans.get(0);
        if (dataBean == null) {
            return;
        }
        boolean isRight = false;
        if (list != null && list.size() > 0) {
            for (BaiDuAiResult.DataBean bean : list) {
                if (bean.getName().equals(dataBean.getWriteNumber()) &&
                        bean.getScore() > 0.5) {
                    isRight = true;
                    break;
                }
            }
        }
        // Shows the result on the board through the adapter, then posts a NextQuestionEvent so
        // handwriting answers reach nextQuestion through the same event type.
        if (isRight) {
            adapter.setResult(1);
            EventBus.getDefault().post(new NextQuestionEvent(true));
        } else {
            adapter.setResult(0);
            EventBus.getDefault().post(new NextQuestionEvent(false));
        }
    }

    /**
     * Called with the loaded result for a locked pageType 1 pass, or with null for an unlocked
     * one. A non-empty list goes to FiftyGameMainActivity's collect-cards display. Otherwise
     * exerciseType 1 calls onChallengeClicked, 2 shows the challenge dialog, and any other value
     * does nothing.
     */
    @Override
    public void showTestResult(List<FinishVocabularyTestBaseBean> baseBeanList) {
        if (baseBeanList != null && baseBeanList.size() > 0) {
            if (MyActivityManager.instance.findActivity(FiftyGameMainActivity.class) != null) {
                MyActivityManager.instance.findActivity(FiftyGameMainActivity.class).showCollectCards(baseBeanList);
            }
        } else {
            if (exerciseType == 1) {
                if (MyActivityManager.instance.findActivity(FiftyGameMainActivity.class) != null) {
                    MyActivityManager.instance.findActivity(FiftyGameMainActivity.class).onChallengeClicked();
                }
            } else if (exerciseType == 2) {
                if (MyActivityManager.instance.findActivity(FiftyGameMainActivity.class) != null) {
                    MyActivityManager.instance.findActivity(FiftyGameMainActivity.class).showChallengeDialog();
                }
            }
        }
    }

    /**
     * When saving the review fails, the error is shown and the result tip appears anyway, so the
     * round still ends visibly.
     */
    @Override
    public void onSaveReviewResultsError(String msg) {
        showToast(msg);
        showResultTip();
    }

    /**
     * Same fallback for a failed pageType 2 submit: toast the error, then show the result tip.
     */
    @Override
    public void onSubmitTestError(String msg) {
        showToast(msg);
        showResultTip();
    }

    /**
     * Handles taps on options. For audio-choice types 5 and 6, a tap plays that option's audio and
     * only records it as the playing position; bt_next_or_commit then confirms it. For other
     * types, the first tap selects the answer directly.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1f);
        if (dataBeans == null || dataBeans.size() <= 0) {
            return;
        }
        RelativeLayout rlOptionAll = view.findViewById(R.id.rl_options_all);
        ImageView ivPlay = null;
        if (rlOptionAll != null) {
            ivPlay = rlOptionAll.findViewById(R.id.iv_play);
        }
        // A final copy of the play icon lets both completion listeners reset it to page_play; it
        // stays null when the item has no rl_options_all container.
        final ImageView playImage = ivPlay;
        // No answer is selected yet: types 5 and 6 show the confirm button, play an animated GIF
        // on the icon and play the tapped option; any other type selects the tapped option at
        // once.
        if (this.adapter != null && this.adapter.getSelectedPosition() == -1) {
            // 尚未选定答案
            if (dataBeans.get(0).getType() == 5 ||
                    dataBeans.get(0).getType() == 6) {
                btNextOrCommit.setText(R.string.fifty_break_through_bt_2);
                btNextOrCommit.setVisibility(View.VISIBLE);
                if (playImage != null) {
                    Glide.with(this).asGif().load(R.drawable.normal_item).into(playImage);
                }
                // 播放当前语音
                MyMediaPlayerUtil.PlayAudioMusic(dataBeans.get(0).getOptions().get(position).getOption(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (playImage != null) {
                            playImage.setImageResource(R.drawable.page_play);
                        }
                    }
                }, this);
                this.adapter.setPlayingPosition(position);
            } else {
                this.adapter.selectOption(position);
            }
        } else if (dataBeans.get(0).getType() == 5 ||
                dataBeans.get(0).getType() == 6) {
            this.adapter.setPlayingPosition(position);
            if (playImage != null) {
                Glide.with(this).asGif().load(R.drawable.normal_item).into(playImage);
            }
            // 播放当前语音
            MyMediaPlayerUtil.PlayAudioMusic(dataBeans.get(0).getOptions().get(position).getOption(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playImage != null) {
                        playImage.setImageResource(R.drawable.page_play);
                    }
                }
            }, this);
        }
    }
}
