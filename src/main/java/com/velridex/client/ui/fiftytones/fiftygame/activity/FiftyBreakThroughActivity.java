/*
 * Runs a landscape quiz battle in which a correct answer lowers the opponent's health bar and a
 * wrong one lowers the player's, until one side's count reaches its target. The presenter loads
 * the question list and the targets; showQuestion then moves through the questions while a 10 ms
 * handler tick drains the time bar. Tapped answers, timeouts and handwriting recognition results
 * are scored in nextQuestion, and timeouts and recognition results reach it as a
 * NextQuestionEvent. Handler messages 101 to 104 carry the countdown, next-question, success and
 * failure steps, and the last three are sent with a 1.5 s delay. pageType picks the break-through
 * mode, which reports a won battle for the item, or the test mode, which submits the result and
 * may lead to a prize draw.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ScreenShotUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.UtilBitmap;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.videoview.CustomGridLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.event.NextQuestionEvent;
import com.velridex.client.event.UnsealEvent;
import com.velridex.client.event.WritingBoardTouchEvent;
import com.velridex.client.module.fifty.BaiDuAiResult;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.module.fifty.FiftyGameTestBean;
import com.velridex.client.module.fifty.FiftyLegionBean;
import com.velridex.client.module.fifty.FinishCorpsPkBean;
import com.velridex.client.module.fifty.UserIsPrizeBean;
import com.velridex.client.module.netBody.BaiDuAiImageBody;
import com.velridex.client.ui.fiftytones.fiftygame.adapter.FiftyBreakThroughAdapter;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyBreakThroughContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyBreakThroughPresenter;
import com.velridex.client.ui.fiftytones.widgets.FiftyBreakThroughExitDialog;
import com.velridex.client.ui.fiftytones.widgets.SinglyTextView;
import com.velridex.client.utils.FiftyGameMediaManager;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.widgets.StrokeTextView;
import com.velridex.client.widgets.writingboard.WritingBoard;
import com.velridex.client.widgets.writingboard.WritingState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Serves as the MVP view for FiftyBreakThroughPresenter and as the item click listener of the
 * option grid. The presenter answers through the on...Success, on...Fail, onUserIsPrize and
 * onImageRecognized callbacks below.
 */
public class FiftyBreakThroughActivity extends BaseActivity<FiftyBreakThroughPresenter> implements FiftyBreakThroughContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_name_left)
    public TextView tvNameLeft;
    @BindView(R.id.iv_portrait_left_bg)
    public ImageView ivPortraitLeftBg;
    @BindView(R.id.iv_portrait_left)
    public RoundedImageView ivPortraitLeft;
    @BindView(R.id.tv_health_value_left)
    public StrokeTextView tvHealthValueLeft;
    @BindView(R.id.pb_health_value_left)
    public ProgressBar pbHealthValueLeft;
    @BindView(R.id.tv_name_right)
    public TextView tvNameRight;
    @BindView(R.id.iv_portrait_right_bg)
    public ImageView ivPortraitRightBg;
    @BindView(R.id.iv_portrait_right)
    public RoundedImageView ivPortraitRight;
    @BindView(R.id.tv_health_value_right)
    public StrokeTextView tvHealthValueRight;
    @BindView(R.id.pb_health_value_right)
    public ProgressBar pbHealthValueRight;
    @BindView(R.id.rv_options)
    public RecyclerView rvOptions;
    @BindView(R.id.iv_top)
    public ImageView ivTop;
    @BindView(R.id.iv_top2)
    public ImageView ivTop2;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.iv_question_play)
    public ImageView ivQuestionPlay;
    @BindView(R.id.tv_question)
    public TextView tvQuestion;
    @BindView(R.id.tv_question_2)
    public TextView tvQuestion2;
    @BindView(R.id.iv_clock)
    public ImageView ivClock;
    @BindView(R.id.iv_question_play_2)
    public ImageView ivQuestionPlay2;
    @BindView(R.id.bt_next_or_commit_2)
    public TextView btNextOrCommit2;
    @BindView(R.id.bt_next_or_commit)
    public TextView btNextOrCommit;
    @BindView(R.id.iv_portrait_left_2)
    public RoundedImageView ivPortraitLeft2;
    @BindView(R.id.v_center)
    public View vCenter;
    @BindView(R.id.iv_portrait_right_2)
    public RoundedImageView ivPortraitRight2;
    @BindView(R.id.pb_time)
    public ProgressBar pbTime;
    @BindView(R.id.rl_ing)
    public RelativeLayout rlIng;
    @BindView(R.id.iv_dialog_bg2)
    public View ivDialogBg2;
    @BindView(R.id.iv_dialog_bg)
    public ImageView ivDialogBg;
    @BindView(R.id.tv_practice_tip2)
    public SinglyTextView tvPracticeTip2;
    @BindView(R.id.bt_dialog_box_ok)
    public TextView btDialogBoxOk;
    @BindView(R.id.bt_dialog_box_cancel)
    public TextView btDialogBoxCancel;
    @BindView(R.id.iv_boss_tip)
    public ImageView ivBossTip;
    @BindView(R.id.rl_dialog_box)
    public RelativeLayout rlDialogBox;
    @BindView(R.id.tv_success_tip)
    public StrokeTextView tvSuccessTip;
    @BindView(R.id.bt_receive)
    public TextView btReceive;
    @BindView(R.id.iv_portrait_success)
    public RoundedImageView ivPortraitSuccess;
    @BindView(R.id.rl_success2)
    public RelativeLayout rlSuccess2;
    @BindView(R.id.rl_success)
    public RelativeLayout rlSuccess;
    @BindView(R.id.tv_fail_desc)
    public StrokeTextView tvFailDesc;
    @BindView(R.id.bt_fail_next)
    public TextView btFailNext;
    @BindView(R.id.rl_fail2)
    public RelativeLayout rlFail2;
    @BindView(R.id.rl_fail)
    public RelativeLayout rlFail;
    @BindView(R.id.bt_start)
    public TextView btStart;
    @BindView(R.id.rl_start)
    public RelativeLayout rlStart;
    @BindView(R.id.iv_bg_tip)
    public ImageView ivBgTip;
    @BindView(R.id.iv_circle_bg)
    public ImageView ivCircleBg;
    @BindView(R.id.iv_light)
    public ImageView ivLight;
    @BindView(R.id.iv_knife_marks_left)
    public ImageView ivKnifeMarksLeft;
    @BindView(R.id.iv_knife_marks_right)
    public ImageView ivKnifeMarksRight;
    /**
     * Created with an empty list in initData; showQuestion hands it a fresh option list through
     * setNewData for each question.
     */
    public FiftyBreakThroughAdapter optionAdapter;
    public List<FiftyGamePracticeBean.DataBean> questions;
    /**
     * -1 means no question has been shown yet. showQuestion increments the index before reading,
     * so the first call shows index 0, and the play buttons and item clicks do nothing while it is
     * still negative.
     */
    public int questionIndex = -1;

    /**
     * Number of correct answers needed to empty the opponent's bar; errorTarget is the number of
     * wrong answers that empties the player's own bar. Both stay 8 until onGameTestSuccess
     * replaces them with the server's counts.
     */
    public int correctTarget = 8;
    public int errorTarget = 8;
    /**
     * Both counts only grow, and nextQuestion compares them to the targets with ==, so each end
     * state triggers exactly once, when the count reaches its target.
     */
    public int correctCount;
    public int errorCount;
    /**
     * Replaced in showQuestion by the question's test time in milliseconds; the 101 tick subtracts
     * tickInterval from it and shows it on pbTime.
     */
    public int remainingTime = 5000;// 5s

    public int tickInterval = 10;// 10ms 变化一次

    /**
     * Screenshot of the writing board taken on submit and sent for recognition as Base64;
     * releaseResources recycles it.
     */
    public Bitmap bitmap;
    public CustomGridLayoutManager gridManager;
    /**
     * Width of two option cells plus their margins, computed from the screen height in initData
     * and applied to rvOptions whenever a two-column question is shown.
     */
    public int centerWidth;
    /**
     * Kept so that onDestroy can cancel the endless rotation started by startRotate.
     */
    private ObjectAnimator lightAnimator;
    /**
     * One instance is shared by both portraits. The end listener set in initData hides both knife
     * marks, whichever portrait was shaken.
     */
    public Animation shakeAnim = AnimationUtils.loadAnimation(BaseApplication.getContext(), R.anim.shake_2);//定义动画
    /**
     * Created on the first close and reused on later ones; dismissed and cleared in onDestroy.
     */
    public FiftyBreakThroughExitDialog exitDialog;


    /**
     * 1:闯关
     * 3:检验
     */
    public int pageType = 1;
    /**
     * Taken from the "id" extra or from the legion bean. It is sent to the presenter to load
     * questions and report the result, and it is attached to the analytics events.
     */
    public String itemId;
    public FiftyLegionBean.DataBean legionBean;
    /**
     * Loaded from the same resource as the portrait slide-in, as a separate instance used only on
     * ivBossTip when a test-mode success appears.
     */
    public TranslateAnimation slideAnim;
    /**
     * Set by onUserIsPrize, which is requested only in test mode. At success it chooses the
     * prize-draw text and button, and it decides whether the OK button opens the draw or closes
     * the screen.
     */
    public boolean hasPrize;


    @Override
    public FiftyBreakThroughPresenter createPresenter() {
        return new FiftyBreakThroughPresenter(this);
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_break_through;
    }

    @Override
    public void initListeners() {
        // Reads pageType and itemId, which initViews fills from the intent, so they must already
        // be set here. Both modes first request the recognition token used later for handwriting
        // questions.
        if (presenter != null) {
            presenter.requestBaiDuAiToken();
            switch (pageType) {
                case 1:
                    presenter.requestGameTest(itemId);
                    break;
                case 3:
                    // Test mode loads a default question set with no item id, and also asks
                    // whether the user has a prize so that the success dialog can be worded before
                    // the battle ends.
                    presenter.requestDefaultGameTest();
                    presenter.requestUserIsPrize();
                    break;
            }
        }
    }

    @Override
    public void initViews() {
        // Keeps the default of 1 (break-through) when the extra is missing.
        pageType = getIntent().getIntExtra("pageType", pageType);
        if (getIntent().hasExtra("id")) {
            itemId = getIntent().getStringExtra("id");
        }
        if (getIntent().hasExtra("bossUrl")) {
            getIntent().getStringExtra("bossUrl");
        }
        // Read after the "id" extra, so a legion's id replaces any plain id passed with it.
        if (getIntent().hasExtra("legion")) {
            legionBean = (FiftyLegionBean.DataBean) getIntent().getSerializableExtra("legion");
            if (legionBean != null)
                itemId = legionBean.getId();
        }

        slideAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.fifty_break_through_anim_2);
    }

    @Override
    public void initData() {
        // Makes the status bar fully transparent for the full-screen battle layout.
        StatusBarUtil.setMode(this, false, Color.parseColor("#00000000"));
        FiftyGameMediaManager.getInstance().play(1, 3, false, 0.6f);
        // The grid starts with two columns and scrolling turned off, so every option must fit in
        // the sized area; showQuestion switches it to one column for writing questions.
        optionAdapter = new FiftyBreakThroughAdapter(new ArrayList<>());
        optionAdapter.setOnItemClickListener(this);
        rvOptions.setAdapter(optionAdapter);
        gridManager = new CustomGridLayoutManager(this, 2);
        gridManager.setScrollEnabled(false);
        rvOptions.setLayoutManager(gridManager);

        // The same user icon goes into both the start-screen portrait and the in-battle portrait;
        // without an icon, the placeholders set in the layout stay.
        if (!TextUtils.isEmpty(Constants.User.icon)) {
            ImageLoader.getInstance().loadCircleImageWithPlaceholder(ivPortraitLeft, Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);
            ImageLoader.getInstance().loadCircleImageWithPlaceholder(ivPortraitLeft2, Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);
        }
        if (!TextUtils.isEmpty(Constants.User.nickName)) {
            tvNameLeft.setText(Constants.User.nickName);
        } else {
            tvNameLeft.setText("");
        }

        AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.fifty_break_through_anim_1);
        ivCircleBg.startAnimation(alphaAnimation);

        // One TranslateAnimation instance is started on all four portrait views, so they slide in
        // together with the same timing.
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.fifty_break_through_anim_2);
        ivPortraitLeft.startAnimation(translateAnimation);
        ivPortraitLeftBg.startAnimation(translateAnimation);
        ivPortraitRight.startAnimation(translateAnimation);
        ivPortraitRightBg.startAnimation(translateAnimation);

        ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.fifty_break_through_anim_3);
        btStart.startAnimation(scaleAnimation);

        // The start panel grows from scale 0 while it is shown. The bt_start click later shrinks
        // it and grows rlIng.
        scaleIn(rlStart);

        {
            // Every size below is derived from the screen height or width so that the layout
            // scales across devices. For a 1920x1080 landscape screen, integer division gives:
            // portrait 216, top tag 75, option cell 91, cell margin 17, writing board 406, unit
            // 17, time bar 731x17, clock 51, circle 669, boss tip 712.
            int screenHeight = DensityUtil.getScreenHeight(this);
            int screenWidth = DensityUtil.getScreenWidth(this);

            int ivPortraitSize = screenHeight / 5;
            int ivPortraitTopMargin = screenHeight * 2 / 5;
            int ivPortraitLRMargin = screenWidth / 10;

            int topTagHeight = screenHeight * 7 / 100;
            int topTagVMargin = screenHeight / 50;
            int tvNumTopMargin = screenHeight * 13 / 50;
            int tvQuestionHeight = screenHeight * 11 / 125;
            int itemRootHeight = screenHeight * 17 / 200;
            // itemHeight is never applied to a view; it only feeds centerWidth. For a 1080 px
            // height: 91 * 25 / 7 = 325.
            int itemHeight = itemRootHeight * 25 / 7;
            int itemHMargin = itemRootHeight * 3 / 16;
            int writingBoardHeight = screenHeight * 47 / 125;
            int unit = screenHeight * 2 / 125;
            int pbTimeWidth = unit * 43;
            int ivClockSize = unit * 3;
            int ivCircleBgSize = screenHeight * 31 / 50;
            int ivCircleBgBottomMargin = screenHeight * 6 / 125;
            int btStartBottomMargin = screenHeight / 10;
            int ivBossTipSize = screenHeight * 33 / 50;


            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBossTip.getLayoutParams();
            layoutParams.height = ivBossTipSize;
            layoutParams.width = ivBossTipSize;
            ivBossTip.setLayoutParams(layoutParams);

            optionAdapter.setItemHeight(itemRootHeight);
            optionAdapter.setLeftMargin(itemHMargin);
            optionAdapter.setRightMargin(itemHMargin);
            optionAdapter.setTopMargin(itemHMargin);
            optionAdapter.setBottomMargin(itemHMargin);
            optionAdapter.setWritingBoardSize(writingBoardHeight);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btStart.getLayoutParams();
            params.bottomMargin = btStartBottomMargin;
            btStart.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivCircleBg.getLayoutParams();
            params2.width = ivCircleBgSize;
            params2.height = ivCircleBgSize;
            params2.bottomMargin = ivCircleBgBottomMargin;
            ivCircleBg.setLayoutParams(params2);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) ivClock.getLayoutParams();
            params3.width = ivClockSize;
            params3.height = ivClockSize;
            // The negative bottom margin of one unit lets the clock icon overlap the time bar
            // below it.
            params3.bottomMargin = -unit;
            ivClock.setLayoutParams(params3);

            RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) pbTime.getLayoutParams();
            params4.width = pbTimeWidth;
            params4.height = unit;
            // Places the time bar one tag height above its anchor. With a 1080 px height that is
            // 75 px.
            params4.bottomMargin = topTagHeight;
            pbTime.setLayoutParams(params4);

            RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) vCenter.getLayoutParams();
            // Example with a 1080 px height: 17 * 4 + 325 * 2 = 718 px, the width given to the
            // option grid for two-column questions.
            centerWidth = itemHMargin * 4 + itemHeight * 2;
            params5.width = centerWidth;
            vCenter.setLayoutParams(params5);

            RelativeLayout.LayoutParams tvQuestion2Params = (RelativeLayout.LayoutParams) tvQuestion2.getLayoutParams();
            tvQuestion2Params.height = tvQuestionHeight;
            tvQuestion2.setLayoutParams(tvQuestion2Params);
            RelativeLayout.LayoutParams ivPlay2Params = (RelativeLayout.LayoutParams) ivQuestionPlay2.getLayoutParams();
            ivPlay2Params.width = tvQuestionHeight;
            ivPlay2Params.height = tvQuestionHeight;
            ivQuestionPlay2.setLayoutParams(ivPlay2Params);

            RelativeLayout.LayoutParams tvQuestionParams = (RelativeLayout.LayoutParams) tvQuestion.getLayoutParams();
            tvQuestionParams.height = tvQuestionHeight;
            tvQuestion.setLayoutParams(tvQuestionParams);
            RelativeLayout.LayoutParams ivPlayParams = (RelativeLayout.LayoutParams) ivQuestionPlay.getLayoutParams();
            ivPlayParams.width = tvQuestionHeight;
            ivPlayParams.height = tvQuestionHeight;
            ivQuestionPlay.setLayoutParams(ivPlayParams);

            RelativeLayout.LayoutParams tvNumParams = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
            tvNumParams.topMargin = tvNumTopMargin;
            tvNum.setLayoutParams(tvNumParams);

            RelativeLayout.LayoutParams ivTopTagParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
            ivTopTagParams.height = topTagHeight;
            ivTopTagParams.topMargin = topTagVMargin;
            ivTopTagParams.bottomMargin = topTagVMargin;
            ivTop.setLayoutParams(ivTopTagParams);

            RelativeLayout.LayoutParams ivTopTag2Params = (RelativeLayout.LayoutParams) ivTop2.getLayoutParams();
            ivTopTag2Params.height = topTagHeight;
            ivTopTag2Params.topMargin = topTagVMargin;
            ivTopTag2Params.bottomMargin = topTagVMargin;
            ivTop2.setLayoutParams(ivTopTag2Params);

            RelativeLayout.LayoutParams ivPortraitRight2Params = (RelativeLayout.LayoutParams) ivPortraitRight2.getLayoutParams();
            ivPortraitRight2Params.width = ivPortraitSize;
            ivPortraitRight2Params.height = ivPortraitSize;
            ivPortraitRight2Params.leftMargin = ivPortraitLRMargin;
            ivPortraitRight2.setLayoutParams(ivPortraitRight2Params);

            RelativeLayout.LayoutParams ivPortraitLeft2Params = (RelativeLayout.LayoutParams) ivPortraitLeft2.getLayoutParams();
            ivPortraitLeft2Params.width = ivPortraitSize;
            ivPortraitLeft2Params.height = ivPortraitSize;
            ivPortraitLeft2Params.topMargin = ivPortraitTopMargin;
            ivPortraitLeft2Params.rightMargin = ivPortraitLRMargin;
            ivPortraitLeft2.setLayoutParams(ivPortraitLeft2Params);
        }
        // Only the start panel is visible at first; the battle, success and failure panels are
        // shown by later clicks and handler messages.
        rlStart.setVisibility(View.VISIBLE);
        rlIng.setVisibility(View.GONE);
        rlSuccess.setVisibility(View.GONE);
        rlFail.setVisibility(View.GONE);

        MyMediaPlayerUtil.PlayRawMusic(R.raw.duijuebg, this);

        // The stop listener on tvPracticeTip2, which reveals the dialog buttons after the text has
        // finished appearing, is registered inside this check. It is therefore set only when a
        // typeface is present.
        if (typeface != null) {
            ((TextView) findViewById(R.id.tv_mine)).setTypeface(typeface);
            tvNameLeft.setTypeface(typeface);
            tvNameRight.setTypeface(typeface);
            ((TextView) findViewById(R.id.tv_mo)).setTypeface(typeface);
            btStart.setTypeface(typeface);
            ((StrokeTextView) findViewById(R.id.tv_health_value_left_tip)).setTypeface(typeface);
            tvHealthValueLeft.setTypeface(typeface);
            ((StrokeTextView) findViewById(R.id.tv_health_value_right_tip)).setTypeface(typeface);
            tvHealthValueRight.setTypeface(typeface);
            tvNum.setTypeface(typeface);
            tvDesc.setTypeface(typeface);
            tvQuestion.setTypeface(typeface);
            ((TextView) findViewById(R.id.bt_next_or_commit_2)).setTypeface(typeface);
            tvQuestion2.setTypeface(typeface);
            ((TextView) findViewById(R.id.bt_next_or_commit)).setTypeface(typeface);
            tvSuccessTip.setTypeface(typeface);
            btReceive.setTypeface(typeface);
            tvFailDesc.setTypeface(typeface);
            btFailNext.setTypeface(typeface);
            btDialogBoxOk.setTypeface(typeface);
            btDialogBoxCancel.setTypeface(typeface);
            tvPracticeTip2.setTypeface(typeface);


            btDialogBoxCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
            tvPracticeTip2.setAnimStopListener(() -> {
                btDialogBoxOk.setVisibility(View.VISIBLE);
                btDialogBoxCancel.setVisibility(View.VISIBLE);
            });
        }

        shakeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both marks are hidden here because the shared shake animation cannot tell which
                // side was hit.
                ivKnifeMarksLeft.setVisibility(View.INVISIBLE);
                ivKnifeMarksRight.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the game sounds while the screen is in the background; finish and close pause
        // every sound instead.
        FiftyGameMediaManager.getInstance().onPause();
    }

    @Override
    public void finish() {
        FiftyGameMediaManager.getInstance().onPauseAll();
        // Removes the game's main activity through MyActivityManager before finishing, the same
        // step close performs.
        MyActivityManager.instance.popActivity(FiftyGameMainActivity.class);
        super.finish();
    }

    @OnClick({R.id.iv_back, R.id.iv_question_play, R.id.bt_next_or_commit_2, R.id.bt_next_or_commit, R.id.iv_question_play_2, R.id.bt_start, R.id.bt_fail_next, R.id.bt_receive, R.id.rl_dialog_box, R.id.bt_dialog_box_ok, R.id.bt_dialog_box_cancel})
    public void onViewClicked(View view) {
        // Plays the click sound before any branch, so every bound view sounds on tap, including
        // the back button.
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1);
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.iv_question_play:
            case R.id.iv_question_play_2:
                // Replays the question's audio. The icon switches to the pause image during
                // playback, and the completion callback checks the views for null before restoring
                // the play image.
                if (questionIndex >= 0 && questions != null && questions.size() > 0) {
                    ivQuestionPlay.setImageResource(R.drawable.icon_zt);
                    ivQuestionPlay2.setImageResource(R.drawable.icon_zt);
                    MyMediaPlayerUtil.PlayAudioMusic(questions.get(questionIndex).getTopic(), mp -> {
                        if (ivQuestionPlay != null)
                            ivQuestionPlay.setImageResource(R.drawable.icon_play);
                        if (null != ivQuestionPlay2)
                            ivQuestionPlay2.setImageResource(R.drawable.icon_play);
                    }, this);
                }
                break;
            case R.id.bt_next_or_commit_2: {
                if (optionAdapter.getItemCount() > 0) {
                    // A writing question always has one cell, so the board sits at position 0. Its
                    // background is turned white only for the screenshot, which gives recognition
                    // dark strokes on white, and then set back to transparent.
                    WritingBoard writingBoard = (WritingBoard) gridManager.findViewByPosition(0).findViewById(R.id.writing_board);
                    writingBoard.setBackgroundColor(Color.WHITE);
                    bitmap = ScreenShotUtils.getViewBp(writingBoard);
                    writingBoard.setBackgroundColor(0);
                    String bitmapToBase64 = UtilBitmap.bitmapToBase64(bitmap);
                    BaiDuAiImageBody bean = new BaiDuAiImageBody(bitmapToBase64, 5);
                    if (presenter != null) {
                        presenter.requestRecognizeImage(bean);
                        showDialog();
                    }
                }
                // The countdown is stopped at submit, so the time cannot run out while recognition
                // is pending; onImageRecognized then posts the scored event.
                FiftyGameMediaManager.getInstance().onMSinglePause();
                handler.removeMessages(101);
            }
            break;
            case R.id.bt_next_or_commit: {
                // For audio-option questions a first tap only plays an option and marks it as
                // playing. This button commits that playing option as the answer and stops the
                // countdown.
                optionAdapter.selectOption(optionAdapter.getPlayingPosition());
                FiftyGameMediaManager.getInstance().onMSinglePause();
                handler.removeMessages(101);
            }
            break;
            // The first showQuestion call moves questionIndex from -1 to 0 and starts the
            // countdown for that question.
            case R.id.bt_start:
                rlIng.setVisibility(View.VISIBLE);
                scaleIn(rlIng);
                scaleOut(rlStart);
                showQuestion();
                break;
            case R.id.bt_fail_next:
                // Only test mode records the backflow analytics event before closing;
                // break-through mode just finishes.
                if (pageType == 3) {
                    MobclickAgent.onEvent(getActivity(), "fifty_game_final_backflow");
                    WxConfigUtils.onBackFlow("counselor");
                }
                finish();
                break;
            case R.id.bt_receive:
                // Posts an UnsealEvent for other screens listening on EventBus, then closes the
                // battle.
                EventBus.getDefault().post(new UnsealEvent());
                finish();
                break;
            case R.id.rl_dialog_box:
                // A tap on the dialog either completes the text that is still appearing, or, once
                // the text has finished, acts like the OK button by calling this method with
                // btDialogBoxOk.
                FiftyGameMediaManager.getInstance().onMSinglePause();
                if (tvPracticeTip2.isFinished()) {
                    onViewClicked(btDialogBoxOk);
                } else {
                    tvPracticeTip2.finish();
                }
                break;
            case R.id.bt_dialog_box_ok:
                // With a prize the OK button opens the draw screen and leaves this one running;
                // without a prize it closes the battle.
                if (hasPrize) {
                    FiftyGameLuckDrawActivity.start((Activity) activityInstance);
                } else {
                    finish();
                }
                break;
            case R.id.bt_dialog_box_cancel:
                MobclickAgent.onEvent(getActivity(), "fifty_game_final_backflow");
                WxConfigUtils.onBackFlow("counselor");
                finish();
                break;
            default:
                break;
        }
    }

    public final void showQuestion() {
        // Returns quietly before questions load or after views are gone; tvNum is used as the sign
        // that views are still bound.
        if (questions == null || questions.size() == 0) {
            return;
        }
        if (tvNum == null)
            return;
        // 听音题型自动播放题目音频
        boolean autoPlay = true;
        // Advances only while a question remains. With 10 questions and questionIndex 9, 9 > 9 is
        // false, so after the last question the call does nothing and the battle stays on that
        // question.
        if (questions.size() - 1 > questionIndex) {
            // The stroke store is a shared singleton, so it is cleared here to keep the previous
            // drawing off the new board.
            WritingState.getInstance().getStrokes().clear();
            optionAdapter.clearSelection();
            btNextOrCommit.setVisibility(View.GONE);
            btNextOrCommit2.setVisibility(View.GONE);
            questionIndex++;
            // The shown number is 1-based, so index 0 reads as question 1.
            tvNum.setText(getString(R.string.fifty_break_through_tip_3, questionIndex + 1));
            FiftyGamePracticeBean.DataBean dataBean = questions.get(questionIndex);
            optionAdapter.setType(dataBean.getType());
            if (dataBean.isWrite()) {
                // A writing question shows one wrap-content cell, fed by a single empty option
                // bean so that the adapter draws exactly one item, the writing board.
                gridManager.setSpanCount(1);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvOptions.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rvOptions.setLayoutParams(params);
                List<FiftyGamePracticeBean.DataBean.OptionsBean> data1 = new ArrayList<>();
                data1.add(new FiftyGamePracticeBean.DataBean.OptionsBean());
                optionAdapter.setNewData(data1);
            } else {
                gridManager.setSpanCount(2);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvOptions.getLayoutParams();
                params.width = centerWidth;
                rvOptions.setLayoutParams(params);
                List<FiftyGamePracticeBean.DataBean.OptionsBean> data = new ArrayList<>();
                // A missing option list yields an empty grid rather than a crash.
                if (dataBean.getOptions() != null)
                    data.addAll(dataBean.getOptions());
                optionAdapter.setNewData(data);
            }
            remainingTime = 5000;


            switch (dataBean.getType()) {
                case 1:
                    tvDesc.setText(R.string.fifty_break_through_desc_1);
                    break;
                case 2:
                    tvDesc.setText(R.string.fifty_break_through_desc_2);
                    break;
                case 3:
                    autoPlay = false;
                    tvDesc.setText(R.string.fifty_break_through_desc_3);
                    break;
                case 4:
                    autoPlay = false;
                    tvDesc.setText(R.string.fifty_break_through_desc_4);
                    break;
                case 5:
                    autoPlay = false;
                    tvDesc.setText(R.string.fifty_break_through_desc_5);
                    break;
                case 6:
                    autoPlay = false;
                    tvDesc.setText(R.string.fifty_break_through_desc_6);
                    break;
                case 7:
                    autoPlay = false;
                    tvDesc.setText(R.string.fifty_break_through_desc_7);
                    break;
                case 8:
                    autoPlay = false;
                    tvDesc.setText(R.string.fifty_break_through_desc_8);
                    break;
                case 9:
                    tvDesc.setText(R.string.fifty_break_through_desc_9);
                    break;
                case 10:
                    tvDesc.setText(R.string.fifty_break_through_desc_10);
                    break;
                default:
                    autoPlay = false;
                    break;
            }

            // Sets both the bar maximum and the start value from the question's test time, so the
            // bar drains from full. A 10 s question gives 10000 ms, used up in 1000 ticks of 10
            // ms.
            remainingTime = dataBean.getTestTime() * 1000;
            pbTime.setMax(remainingTime);
            pbTime.setProgress(remainingTime);

            // Any pending tick is removed first so that only one countdown chain runs, even when
            // showQuestion follows a tick that was still queued.
            handler.removeMessages(101);
            handler.sendEmptyMessageDelayed(101, tickInterval);
            if (autoPlay) {
                // For auto-played questions only the play button and no topic text are shown.
                // Writing questions use the small play button beside the board, and the others use
                // the larger second play button.
                if (dataBean.isWrite()) {
                    ivQuestionPlay.setVisibility(View.VISIBLE);
                    ivQuestionPlay2.setVisibility(View.GONE);
                    tvQuestion2.setVisibility(View.GONE);
                } else {
                    ivQuestionPlay.setVisibility(View.INVISIBLE);
                    ivQuestionPlay2.setVisibility(View.VISIBLE);
                    tvQuestion2.setVisibility(View.INVISIBLE);
                }
                tvQuestion.setVisibility(View.INVISIBLE);
                tvQuestion.setText("");
                ivQuestionPlay.setImageResource(R.drawable.icon_zt);
                ivQuestionPlay2.setImageResource(R.drawable.icon_zt);
                MyMediaPlayerUtil.PlayAudioMusic(dataBean.getTopic(), mp -> {
                    if (ivQuestionPlay != null)
                        ivQuestionPlay.setImageResource(R.drawable.icon_play);
                    if (null != ivQuestionPlay2)
                        ivQuestionPlay2.setImageResource(R.drawable.icon_play);
                }, this);
            } else {
                // For questions that are not auto-played, written questions and option types 5 and
                // 6 show the topic in tvQuestion, while every other type uses tvQuestion2. Both
                // views receive the topic text, whichever one is visible.
                if (dataBean.isWrite() || dataBean.getType() == 5 || dataBean.getType() == 6) {
                    tvQuestion.setVisibility(View.VISIBLE);
                    tvQuestion2.setVisibility(View.GONE);
                } else {
                    tvQuestion.setVisibility(View.INVISIBLE);
                    tvQuestion.setText("");
                    tvQuestion2.setVisibility(View.VISIBLE);
                }
                ivQuestionPlay.setVisibility(View.INVISIBLE);
                ivQuestionPlay2.setVisibility(View.GONE);
                tvQuestion.setText(dataBean.getTopic());
                tvQuestion2.setText(dataBean.getTopic());
            }
        }
    }

    @Override
    public void onImageRecognized(List<BaiDuAiResult.DataBean> str) {
        dismissLoadingDialog();
        setFullScreen(false);
        // Recognition can finish after the list has changed, so the index is checked against the
        // list again before reading.
        if (questions == null || questions.size() == 0 || questionIndex < 0
                || questions.size() <= questionIndex) {
            return;
        }
        FiftyGamePracticeBean.DataBean data = questions.get(questionIndex);
        if (data == null)
            return;
        boolean answerC = false;
        if (null != str && str.size() > 0) {
            for (BaiDuAiResult.DataBean dataBean : str) {
                // Counts as correct only when a returned label equals the question's writeNumber
                // with a score above 0.5. A label that matches at 0.4 and no other match is scored
                // wrong, and so is an empty or null result.
                if (dataBean.getName().equals(data.getWriteNumber())) {
                    if (dataBean.getScore() > 0.5) {
                        answerC = true;
                        break;
                    }
                }
            }
        }
        if (answerC) {
            optionAdapter.setResult(1);
            // The result goes through EventBus instead of calling nextQuestion directly, so it
            // follows the same scoring path as the countdown timeout.
            EventBus.getDefault().post(new NextQuestionEvent(true));
        } else {
            optionAdapter.setResult(0);
            EventBus.getDefault().post(new NextQuestionEvent(false));
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit dialog through close instead of leaving the screen at once.
        close();
    }

    @Override
    public void onDestroy() {
        // Pending handler messages are removed first, so no delayed step runs against a destroyed
        // screen.
        cancelTimers();
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }
        super.onDestroy();
        if (null != exitDialog) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    /**
     * Removes every game message (countdown, next question, success, failure). This stops both the
     * running timer and any screen change that is already scheduled.
     */
    public final void cancelTimers() {
        if (handler == null)
            return;
        handler.removeMessages(101);
        handler.removeMessages(102);
        handler.removeMessages(104);
        handler.removeMessages(103);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void releaseResources() {
        // Recycles the recognition screenshot only if it is not already recycled, and clears the
        // field so it is not recycled twice.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
        System.runFinalization();
    }

    /**
     * A failed question load only shows a toast, so the list stays empty and showQuestion will not
     * advance.
     */
    @Override
    public void onGameTestFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onFinishCorpsPkFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onSubmitBreakThroughFail(String msg) {
        showToast(msg);
    }

    @Override
    public void close() {
        // Pauses all game sounds and stops the timers before the exit dialog appears, so the
        // countdown cannot time out behind it.
        FiftyGameMediaManager.getInstance().onPauseAll();
        MyActivityManager.instance.popActivity(FiftyGameMainActivity.class);
        cancelTimers();
        if (exitDialog == null)
            exitDialog = new FiftyBreakThroughExitDialog(this);
        exitDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(NextQuestionEvent event) {
        // EventBus delivers the event to every subscriber, so scoring happens only while this
        // battle is the current activity.
        if (!(MyActivityManager.instance.getCurrentActivity() instanceof FiftyBreakThroughActivity))
            return;
        // Stops the countdown at once; a following question restarts it in showQuestion.
        handler.removeMessages(101);
        if (event.getCorrect()) {
            correctCount++;
            // A correct answer drains the opponent's bar. Example with correctTarget 8 and
            // correctCount 3: progress 5, and 5 / 8 * 100 = 62.5, shown as 62 because the division
            // is done in float and then cast to int.
            pbHealthValueRight.setProgress(correctTarget - correctCount);
            float progress = pbHealthValueRight.getProgress();
            tvHealthValueRight.setText(String.valueOf((int) ((progress / correctTarget) * 100)));
            FiftyGameMediaManager.getInstance().play(2, 0, false, 0.6f);
            ivPortraitRight2.startAnimation(shakeAnim);//开始播放
            if (null != ivKnifeMarksRight) {
                ivKnifeMarksRight.setVisibility(View.VISIBLE);
                // The knife mark grows to the portrait's current width and shrinks back (see
                // animateWidth) while the portrait shakes.
                animateWidth(ivKnifeMarksRight, 0, ivPortraitRight2.getWidth());
            }
        } else {
            errorCount++;
            // A wrong answer, a timeout or a failed recognition drains the player's own bar in the
            // same way, measured against errorTarget.
            pbHealthValueLeft.setProgress(errorTarget - errorCount);
            float progress = pbHealthValueLeft.getProgress();
            tvHealthValueLeft.setText(String.valueOf((int) ((progress / errorTarget) * 100)));
            FiftyGameMediaManager.getInstance().play(2, 8, false, 0.6f);
            ivPortraitLeft2.startAnimation(shakeAnim);//开始播放
            if (null != ivKnifeMarksLeft) {
                ivKnifeMarksLeft.setVisibility(View.VISIBLE);
                animateWidth(ivKnifeMarksLeft, 0, ivPortraitLeft2.getWidth());
            }
        }

        // A win is checked before a loss and does not start a local timer: the presenter reports
        // it, and the success callback schedules message 103. If that report fails, only a toast
        // appears and no further message is sent.
        if (correctCount == correctTarget) {//you win
            switch (pageType) {
                case 1://闯关
                    presenter.requestFinishCorpsPk(itemId);
                    break;
                case 3://检测
                    presenter.requestSubmitBreakThrough(itemId);
                    break;
            }
        } else if (errorCount == errorTarget) {//you lose
            handler.sendEmptyMessageDelayed(104, 1500);
        } else {
            // Neither side has reached its target, so the next question follows after 1.5 s, which
            // leaves time for the hit animations.
            handler.sendEmptyMessageDelayed(102, 1500);// 延时启动下一题
        }
        btNextOrCommit.setVisibility(View.GONE);
        btNextOrCommit2.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WritingBoardTouch(WritingBoardTouchEvent event) {
        if (!(MyActivityManager.instance.getCurrentActivity() instanceof FiftyBreakThroughActivity))
            return;
        // The submit button of a writing question appears only after the first touch on the board,
        // so an empty board cannot be sent for recognition.
        if (btNextOrCommit2.getVisibility() == View.GONE) {
            btNextOrCommit2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 渐显动画
     */
    public final void fadeIn(View view) {
        // Animates alpha from 0 to 1 over 500 ms.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setDuration(500);
        fadeIn.start();
    }

    /**
     * 缩小隐藏动画
     */
    public final void scaleOut(View view) {
        // Shrinks the view to scale 0 over 800 ms. The listener is added after start but is still
        // called, since the animation ends on a later frame; at that point the view becomes GONE.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.setDuration(800);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 放大显示动画
     */
    public final void scaleIn(View view) {
        // Grows the view from scale 0 to 1 over 800 ms without changing visibility, so callers
        // make the view visible themselves.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
        animatorSet.setDuration(800);
        animatorSet.start();
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Runs after the base handling; each message is then dropped if the activity is finishing
        // or destroyed, since all branches touch views.
        super.dispatchMessage(msg);
        if (getActivity() == null)
            return;
        if (getActivity().isFinishing() || getActivity().isDestroyed())
            return;
        switch (msg.what) {
            case 101://倒计时
                // Because the time is a whole number of seconds in ms and drops by exactly 10, it
                // reaches 2000 and 0 exactly. Example: 5000, 4990, … 2000 gives the warning sound
                // and toast, and 0 posts a wrong answer.
                remainingTime -= tickInterval;
                if (pbTime != null)
                    pbTime.setProgress(remainingTime);
                if (null != handler)
                    handler.removeMessages(101);
                if (remainingTime == 2000) {
                    FiftyGameMediaManager.getInstance().play(3, 1, false, 0.3f);
                    showToast(getString(R.string.fifty_game_toast_1));
                }
                if (remainingTime == 0) {
                    // A timeout is scored as a wrong answer through the same NextQuestionEvent
                    // path; nextQuestion also removes any tick.
                    EventBus.getDefault().post(new NextQuestionEvent(false));
                } else if (null != handler) {
                    handler.sendEmptyMessageDelayed(101, tickInterval);
                }
                break;
            case 104://闯关失败
                if (rlFail == null)
                    return;
                MobclickAgent.onEvent(getActivity(), "fifty_game_break_through_fail", itemId);
                // The failure panel is made visible before its inner part grows in, while the
                // battle panel shrinks and is hidden right away.
                rlFail.setVisibility(View.VISIBLE);
                scaleOut(rlIng);
                scaleIn(rlFail2);
                FiftyGameMediaManager.getInstance().play(3, 7, false, 0.6f);
                rlIng.setVisibility(View.GONE);
                // Only the text and button labels differ between modes; bt_fail_next closes the
                // screen in both.
                switch (pageType) {
                    case 1://闯关
                        tvFailDesc.setText(getString(R.string.fifty_break_through_tip_7));
                        btFailNext.setText(R.string.fifty_break_through_bt_5);
                        break;
                    case 3://检测
                        tvFailDesc.setText(getString(R.string.fifty_break_through_tip_10));
                        btFailNext.setText(R.string.fifty_break_through_bt_7);
                        break;
                }
                break;
            case 102://下一题
                showQuestion();
                break;
            case 103://闯关成功
                MobclickAgent.onEvent(getActivity(), "fifty_game_Break_Through_success", itemId);
                switch (pageType) {
                    // Break-through mode shows the success panel with the defeated opponent's
                    // portrait and a light behind it that keeps rotating until onDestroy cancels
                    // it.
                    case 1://闯关
                        if (rlSuccess == null)
                            return;
                        rlSuccess.setVisibility(View.VISIBLE);
                        scaleOut(rlIng);
                        scaleIn(rlSuccess2);
                        FiftyGameMediaManager.getInstance().play(3, 6, false, 0.6f);
                        rlIng.setVisibility(View.GONE);
                        startRotate(ivLight);
                        break;
                    case 3://检测
                        // Test mode instead fades in a dialog with the boss sliding in. The text
                        // appears through tvPracticeTip2, and its wording and buttons depend on
                        // hasPrize.
                        if (rlDialogBox == null)
                            return;
                        rlDialogBox.setVisibility(View.VISIBLE);
                        ivDialogBg.setVisibility(View.VISIBLE);
                        ivDialogBg2.setVisibility(View.VISIBLE);
                        fadeIn(rlDialogBox);
                        ivBossTip.startAnimation(slideAnim);
                        if (hasPrize) {
                            FiftyGameMediaManager.getInstance().play(3, 13, false, 1);
                            tvPracticeTip2.setTextStr(getString(R.string.fifty_break_through_tip_9));
                            btDialogBoxOk.setText(R.string.fifty_break_through_bt_6);
                            btDialogBoxCancel.setText("");
                            // With a prize the cancel button is emptied and disabled, so only OK
                            // remains, which opens the draw.
                            btDialogBoxCancel.setEnabled(false);
                        } else {
                            FiftyGameMediaManager.getInstance().play(3, 13, false, 1);
                            tvPracticeTip2.setTextStr(getString(R.string.fifty_break_through_tip_11));
                            btDialogBoxOk.setText(R.string.fifty_break_through_bt_5);
                            btDialogBoxCancel.setText(getString(R.string.fifty_break_through_bt_8));
                            btDialogBoxCancel.setEnabled(true);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 旋转动画，无限循环
     */
    public void startRotate(View view) {
        // One full turn every 10 s, repeating without end; the animator is stored in lightAnimator
        // so that it can be cancelled.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotate.setDuration(10000);
        rotate.setRepeatCount(-1); // 无限循环
        lightAnimator = rotate;
        rotate.start();
    }

    public final ValueAnimator animateWidth(final View view, int startWidth, int endWidth) {
        // The three values make the width go start, end, start over 200 ms. For a 216 px portrait:
        // 0, up to 216, back to 0, updating the layout width on every frame.
        ValueAnimator va = ValueAnimator.ofInt(startWidth, endWidth, startWidth);
        va.setDuration(100 * 2);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                LogUtil.i(TAG, "onAnimationUpdate:" + value);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = value;
                view.setLayoutParams(layoutParams);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtil.i(TAG, "onAnimationEnd");
                // When the width is back to the start value, the mark is set invisible and then
                // shrunk by scaleOut, which ends by setting it GONE.
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.INVISIBLE);
                    scaleOut(view);
                }
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
                if (view.getVisibility() == View.INVISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    fadeIn(view);
                }
                LogUtil.i(TAG, "onAnimationResume");
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // A mark left invisible is shown again and faded in when the animation starts;
                // nextQuestion already sets it visible before calling.
                if (view.getVisibility() == View.INVISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    fadeIn(view);
                }
                LogUtil.i(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                if (view.getVisibility() == View.INVISIBLE) {
                    view.setVisibility(View.VISIBLE);
                    fadeIn(view);
                }
                LogUtil.i(TAG, "onAnimationStart2");
            }
        });
        // scaleOut left an earlier mark at scale 0, so it is restored before this one plays.
        view.setScaleX(1f);
        view.setScaleY(1f);
        va.start();
        return va;
    }

    @Override
    public void onSubmitBreakThroughSuccess() {
        // Test mode result accepted: the success screen follows after 1.5 s through message 103.
        handler.sendEmptyMessageDelayed(103, 1500);
    }

    @Override
    public void onFinishCorpsPkSuccess(FinishCorpsPkBean.DataBean data) {
        // Break-through result accepted: the returned data is not used, and message 103 follows
        // after 1.5 s as in test mode.
        handler.sendEmptyMessageDelayed(103, 1500);
    }

    @Override
    public void onUserIsPrize(UserIsPrizeBean bean) {
        // A null response leaves hasPrize false, so the dialog offers the plain finish path.
        if (bean != null) {
            hasPrize = bean.isData();
        }
    }

    @Override
    public void onGameTestSuccess(FiftyGameTestBean.DataBean data) {
        // The same list is reused and cleared, so a repeated load replaces the questions rather
        // than adding to them.
        if (questions == null)
            questions = new ArrayList<>();
        else
            questions.clear();
        if (data != null) {
            if (data.getTestTopicViews() != null && data.getTestTopicViews().size() > 0)
                questions.addAll(data.getTestTopicViews());

            // The opponent icon goes into the battle portraits and the success portrait; the name
            // also fills the success text.
            if (!TextUtils.isEmpty(data.getHierarchyIcon())) {
                ImageLoader.getInstance().loadImageWithPlaceholder(ivPortraitRight, data.getHierarchyIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
                ImageLoader.getInstance().loadImageWithPlaceholder(ivPortraitRight2, data.getHierarchyIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
                ImageLoader.getInstance().loadImageWithPlaceholder(ivPortraitSuccess, data.getHierarchyIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
            }
            if (!TextUtils.isEmpty(data.getHierarchyName())) {
                tvNameRight.setText(data.getHierarchyName());
                tvSuccessTip.setText(getString(R.string.fifty_break_through_tip_6, data.getHierarchyName()));
            }

            // The server's counts replace the defaults of 8 and become the bar maximums, one step
            // per answer. The starting progress is not set here.
            correctTarget = data.getCorrectNum();
            errorTarget = data.getErrorNum();

            pbHealthValueLeft.setMax(errorTarget);
            pbHealthValueRight.setMax(correctTarget);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps until a question is on screen.
        if (questionIndex >= 0 && questions != null && questions.size() > 0) {
            FiftyGameMediaManager.getInstance().play(3, 2, false, 1);
            RelativeLayout rl = view.findViewById(R.id.rl_options_all);
            final ImageView ivPlay = (rl != null ? rl.findViewById(R.id.iv_play) : null);
            // While the adapter reports no selection (-1), an audio option (types 5 and 6) is only
            // played and marked as playing, and the commit button appears if time remains. A text
            // option is selected at once.
            if (optionAdapter != null && optionAdapter.getSelectedPosition() == -1) {
                if (questions.get(questionIndex).getType() == 5 || questions.get(questionIndex).getType() == 6) {//选项是声音
                    if (remainingTime > 0) {
                        btNextOrCommit.setText(R.string.fifty_break_through_bt_2);
                        btNextOrCommit.setVisibility(View.VISIBLE);
                    }

                    if (ivPlay != null)
                        Glide.with(this).asGif().load(R.drawable.normal_item).into(ivPlay);
                    // The option's audio plays while a GIF shows in its cell, and the cell returns
                    // to the play image when playback ends.
                    MyMediaPlayerUtil.PlayAudioMusic(questions.get(questionIndex).getOptions().get(position).getOption(), mp -> {
                        if (ivPlay != null)
                            ivPlay.setImageResource(R.drawable.page_play);
                    }, this);
                    optionAdapter.setPlayingPosition(position);
                } else {//选项是文字
                    optionAdapter.selectOption(position);
                }
            } else {
                // After a selection, audio options can still be replayed, but text options ignore
                // further taps.
                if (questions.get(questionIndex).getType() == 5 || questions.get(questionIndex).getType() == 6) {//选项是声音
                    optionAdapter.setPlayingPosition(position);
                    if (ivPlay != null)
                        Glide.with(this).asGif().load(R.drawable.normal_item).into(ivPlay);
                    MyMediaPlayerUtil.PlayAudioMusic(questions.get(questionIndex).getOptions().get(position).getOption(), mp -> {
                        if (ivPlay != null)
                            ivPlay.setImageResource(R.drawable.page_play);
                    }, this);
                }
            }
        }
    }


    public static void launchWithLegion(Activity activity, FiftyLegionBean.DataBean data) {
        // Continues only when DoubleClickUtils.isFastClick returns true and BaseApplication allows
        // the action for this activity; otherwise the launch is dropped quietly.
        if (!DoubleClickUtils.isFastClick()) {
            return;
        }
        if (!BaseApplication.isActionAllowed(activity)) {
            return;
        }
        Intent intent = new Intent(activity, FiftyBreakThroughActivity.class);
        // Starts break-through mode; initViews takes the item id from the legion bean.
        intent.putExtra("legion", data);
        intent.putExtra("pageType", 1);
        activity.startActivity(intent);
    }

    public static void launchWithId(Activity activity, String id, String bossUrl) {
        if (!DoubleClickUtils.isFastClick()) {
            return;
        }
        if (!BaseApplication.isActionAllowed(activity)) {
            return;
        }
        Intent intent = new Intent(activity, FiftyBreakThroughActivity.class);
        // Starts test mode with a plain id. initViews reads bossUrl, but the value is not stored.
        intent.putExtra("id", id);
        intent.putExtra("pageType", 3);
        intent.putExtra("bossUrl", bossUrl);
        activity.startActivity(intent);
    }
}
