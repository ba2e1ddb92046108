/*
 * Runs a landscape prize wheel: a tap on the start view spins the wheel and asks the presenter for
 * a draw, and the presenter's answer decides where the wheel stops and which panel is shown.
 * initListeners must run before any spin, because it sets perAngle, the slot width that both
 * spinTo and updateRotation use; it also requests the winner announcements shown in the scrolling
 * notice. Results become one of two handler messages, success or failure, which dispatchMessage
 * handles, with toastText carrying the failure text between them. While the wheel turns,
 * updateRotation swings the ivOn indicator to the slot under the current angle.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.velridex.client.R;
import com.velridex.client.module.fifty.LuckDrawBean;
import com.velridex.client.module.fifty.PrizeInfoBean;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameLuckDrawContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameLuckDrawPresenter;
import com.velridex.client.ui.fiftytones.widgets.ScrollTextView;
import com.velridex.client.utils.FiftyGameMediaManager;
import com.velridex.client.widgets.StrokeTextView;

import java.util.List;
import java.util.Random;

/**
 * 抽奖
 */
public class FiftyGameLuckDrawActivity extends BaseActivity<FiftyGameLuckDrawPresenter> implements FiftyGameLuckDrawContract.View {

    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    @BindView(R.id.rl_success)
    public RelativeLayout rlSuccess;
    @BindView(R.id.iv_success_bg)
    public View ivSuccessBg;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.bt_done)
    public TextView btDone;
    @BindView(R.id.v_line_top)
    public View vLineTop;
    @BindView(R.id.v_line_bottom)
    public View vLineBottom;
    @BindView(R.id.iv_bg)
    public ImageView ivBg;
    @BindView(R.id.iv_top_title)
    public ImageView ivTopTitle;
    @BindView(R.id.iv_light)
    public ImageView ivLight;
    @BindView(R.id.iv_gift)
    public ImageView ivGift;
    @BindView(R.id.iv_on)
    public ImageView ivOn;
    @BindView(R.id.tv_start)
    public StrokeTextView tvStart;
    @BindView(R.id.iv_start)
    public ImageView mIvStart;
    @BindView(R.id.tv_gift_desc)
    public StrokeTextView tvGiftDesc;
    @BindView(R.id.ll_notify)
    public LinearLayout llNotify;
    @BindView(R.id.tv_notify)
    public ScrollTextView tvNotify;

    /**
     * Spin animator for the wheel; each new spin and each failure cancels it first, so a new spin
     * never runs alongside the previous one.
     */
    public ObjectAnimator rotateAnimator;
    public float startAngle = 0f; // 起始角度
    public int spinCount = 10; // 默认转10圈
    public float perAngle;  // 每个奖项区域的角度
    /**
     * Landing angle inside the chosen slot, set anew by each spinTo call.
     */
    public float randomOffset;
    public int stepDuration = 100; // 每一格所需要的时间
    /**
     * Last draw result from onLuckDrawSuccess; may hold null when the presenter passes none.
     */
    public LuckDrawBean.DataBean prizeData;
    /**
     * Slot count of the wheel; updateRotation has five fixed branches, so it tracks at most five
     * slots.
     */
    public int slotCount = 5;
    /**
     * Failure text handed from onLuckDrawFail to the failure message; null or empty selects the
     * default string.
     */
    public String toastText;
    /**
     * Endless rotation of the light on the success panel, kept so onDestroy can cancel it.
     */
    private ObjectAnimator lightAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_game_luck_draw;
    }

    /**
     * With five slots perAngle is 72 degrees; until this runs it is 0, which would make the random
     * bound in spinTo negative.
     */
    @Override
    public void initListeners() {
        // 每个奖项区域的角度
        perAngle = (float) (360.0 / (double) slotCount);
        if (presenter != null) {
            presenter.requestPrizeInfo();
        }
    }

    @Override
    public void onLuckDrawFail(String toastText) {
        // 抽奖失败
        this.toastText = toastText;
        // Defers the reset to the handler, so it passes the same activity-alive check as the
        // success path.
        handler.sendEmptyMessage(HANDLER_WHAT_FAIL);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Success arrives 1.5 s after the spin ends, so the activity may already be closing;
        // nothing is touched in that case.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        switch (msg.what) {
            case HANDLER_WHAT_SUCCESS:
                // 抽奖成功 展示结果
                if (rlSuccess == null) {
                    return;
                }

                // 启动抽奖成功音效
                FiftyGameMediaManager.getInstance().play(3, 12, false, 0.6f);
                // 播放动画
                ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(activityInstance, R.anim.fifty_break_through_anim_4);
                ScaleAnimation scaleAnimationTitle = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.fifty_break_through_anim_5);
                // The success panel is shown with one animation while the main panel runs another
                // and is then hidden.
                rlSuccess.setVisibility(View.VISIBLE);
                rlSuccess.startAnimation(scaleAnimation);
                rlMain.startAnimation(scaleAnimationTitle);
                rlMain.setVisibility(View.GONE);
                // The light spin is stored in lightAnimator, not rotateAnimator, so the wheel
                // animator is unaffected.
                startRotate(ivLight);

                break;
            case HANDLER_WHAT_FAIL:
                if (tvStart == null) {
                    return;
                }
                tvStart.setVisibility(View.VISIBLE);
                // Stops the preliminary spin started by the tap before the wheel and indicator are
                // reset to 0 and the indicator is hidden.
                if (rotateAnimator != null) {
                    rotateAnimator.cancel();
                }
                mIvStart.setRotation(0f);
                ivOn.setRotation(0f);
                ivOn.setVisibility(View.INVISIBLE);
                // Re-enabling the start view is what allows another attempt; the tap disabled it.
                mIvStart.setEnabled(true);
                // A presenter message is shown when present; otherwise, as with invalid prize
                // data, the default text is used.
                if (!TextUtils.isEmpty(toastText)) {
                    showToast(toastText);
                } else {
                    showToast(getString(R.string.fifty_game_luck_draw_toast));
                }
                break;
        }
    }

    /**
     * Message codes that tell the handler's two outcomes apart; close and onDestroy remove both.
     */
    private static final int HANDLER_WHAT_SUCCESS = 103;
    private static final int HANDLER_WHAT_FAIL = 104;

    @Override
    public void initData() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#00000000"));

        // Every size below comes from screen height with integer math. For a 1080 px height:
        // spaceBase is 1080*7/25=302, then /7=43; bgWidth is 1669; startHeight is 490 and
        // btStartWidth 245; ivOnHeight is 360 and ivOnWidth 344; title height is 216; light size
        // is 302.
        int screenHeight = DensityUtil.getScreenHeight(this);

		/*
		   间距基数：灯光尺寸（屏幕高度的 7/25）的 1/7
		   用于统一设置 UI 元素之间的边距
		 */
        int spaceBase = screenHeight * 7 / 25 * 1 / 7;

        /*
           背景宽度：按宽高比 17:11
           设置背景区域宽度为高度的 17/11
         */
        int bgWidth = screenHeight * 17 / 11;

        /*
           开始按钮高度：游戏中开始按钮的大小基准
           按钮高度设为 screenHeight 的 5/11，并在后续设置宽度时使用比例 1/2
         */
        int startHeight = screenHeight * 5 / 11;
        int btStartWidth = startHeight * 1 / 2;

        /*
           指示灯（ivOn）区域大小：
           高度为屏幕高度的 1/3，宽度为高度的 22/23
         */
        int ivOnHeight = screenHeight * 1 / 3;
        int ivOnWidth = ivOnHeight * 22 / 23;

        /*
           标题控件大小设置：
           - ivTopTitle 高度：屏幕高度的 1/5
         */
        int ivTopTitleHeight = screenHeight * 1 / 5;

        /*
           灯光（ivLight）大小：屏幕高度的 7/25（约为 0.28）
         */
        int ivLightSize = screenHeight * 7 / 25;

		/*
                部分元素的 margin 间距统一更新：
                设置统一的 leftMargin、rightMargin 和 topMargin 等间距参数，
                用于通过 LayoutParams 更新各个控件的 Layout 参数。
         */

        // 设置统一间距 layouts上下左右间距
        RelativeLayout.LayoutParams lp;
        // These casts assume each view's parent is a RelativeLayout; params from any other parent
        // would throw ClassCastException.
        lp = (RelativeLayout.LayoutParams) tvTip.getLayoutParams();
        lp.topMargin = spaceBase * 1 / 2; // 上边距
        tvTip.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) btDone.getLayoutParams();
        lp.topMargin = spaceBase * 2; // 上边距
        btDone.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) vLineTop.getLayoutParams();
        lp.bottomMargin = spaceBase; // 下边距
        vLineTop.setLayoutParams(lp);
        lp = (RelativeLayout.LayoutParams) vLineBottom.getLayoutParams();
        lp.topMargin = spaceBase; // 上边距
        vLineBottom.setLayoutParams(lp);

        // 设置头部ivTopTitle 宽高以及 ivSuccessBg 边距

        lp = (RelativeLayout.LayoutParams) ivTopTitle.getLayoutParams();
        lp.height = ivTopTitleHeight;
        lp.width = ivTopTitleHeight * 3;
        // At a 1080 px height this is -144 px, pulling the title up by two thirds of its own
        // height.
        int ivTopTitleTopMargin = -(ivTopTitleHeight * 2 / 3);
        lp.topMargin = ivTopTitleTopMargin;
        ivTopTitle.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) ivSuccessBg.getLayoutParams();
        lp.topMargin = -spaceBase;
        lp.bottomMargin = lp.topMargin;
        ivSuccessBg.setLayoutParams(lp);

        // 设置光
        lp = (RelativeLayout.LayoutParams) ivLight.getLayoutParams();
        lp.height = ivLightSize;
        lp.width = ivLightSize;
        ivLight.setLayoutParams(lp);

        // 礼品图标：正方形，边长与标题高度相同
        lp = (RelativeLayout.LayoutParams) ivGift.getLayoutParams();
        lp.height = ivTopTitleHeight;
        lp.width = ivTopTitleHeight;
        ivGift.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) ivOn.getLayoutParams();

        lp.height = ivOnHeight;
        lp.width = ivOnWidth;
        // At a 1080 px height the indicator sits 417 px from the right (1669/4) and 166 px from
        // the top (2160/13).
        lp.rightMargin = bgWidth * 1 / 4;
        lp.topMargin = screenHeight * 2 / 13;
        ivOn.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) mIvStart.getLayoutParams();
        lp.height = startHeight;
        lp.width = btStartWidth;
        // At a width of 245 this is -122 px, shifting the start view left by half its own width.
        lp.leftMargin = -btStartWidth / 2;
        lp.topMargin = ivOnHeight * 1 / 3;
        mIvStart.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        lp.height = screenHeight;
        lp.width = bgWidth;
        ivBg.setLayoutParams(lp);

        // Fonts are changed only when the base class supplies a typeface.
        if (typeface != null)
        {
            tvTip.setTypeface(typeface);
            ((TextView) findViewById(R.id.bt_done)).setTypeface(typeface);
            tvStart.setTypeface(typeface);

            tvGiftDesc.setTypeface(typeface);
        }
        // The notice bar stays hidden until onPrizeInfoSuccess receives a non-empty list.
        llNotify.setVisibility(View.GONE);
        MyActivityManager.instance.popActivity(FiftyBreakThroughActivity.class);
    }


    /**
     * Pausing here covers every finish path, close included, so game sounds stop with the screen.
     */
    @Override
    public void finish() {
        FiftyGameMediaManager.getInstance().onPauseAll();
        super.finish();
    }

    @Override
    public void onLuckDrawSuccess(LuckDrawBean.DataBean prizeData) {
        this.prizeData = prizeData;
        // A result without a description or icon is treated as a failure; clearing toastText makes
        // the failure show the default message.
        if (this.prizeData == null || TextUtils.isEmpty(prizeData.getDesc())
                || TextUtils.isEmpty(prizeData.getIcon())) {
            // 奖品数据无效，显示错误提示
            this.toastText = null;
            handler.sendEmptyMessage(HANDLER_WHAT_FAIL);
            return;
        }

        // 开始抽奖
        spinTo(this.prizeData.getPos(), mIvStart, true);
        // 隐藏开始按钮
        tvStart.setVisibility(View.GONE);
        // Prize text and icon are filled while the wheel turns, so the success panel is ready when
        // it appears.
        tvGiftDesc.setText(prizeData.getDesc());
        ImageLoader.getInstance().loadImage(ivGift, prizeData.getIcon());
    }

    /**
     * 展示中奖公告列表
     *
     * @param dataBeans 公告数据
     */
    @Override
    public void onPrizeInfoSuccess(List<PrizeInfoBean.DataBean> dataBeans) {
        // A null or empty list hides the notice bar instead of starting an empty scroll.
        if (dataBeans == null || dataBeans.size() <= 0) {
            llNotify.setVisibility(View.GONE);
        } else {
            // 展示公告
            llNotify.setVisibility(View.VISIBLE);
            tvNotify.setList(dataBeans);
            tvNotify.startScroll();
        }

    }

    @Override
    public void onPrizeInfoFail(String msg) {
        // 展示消息，没有次数提醒提示
        showToast(msg);
        llNotify.setVisibility(View.GONE);
    }

    /**
     * Back goes through close, so pending result messages are dropped before finishing.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void close() {
        if (handler != null) {
            handler.removeMessages(HANDLER_WHAT_FAIL);
            handler.removeMessages(HANDLER_WHAT_SUCCESS);
        }
        finish();
    }

    /**
     * Removes pending messages and stops the light spin, so neither runs against a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeMessages(HANDLER_WHAT_FAIL);
            handler.removeMessages(HANDLER_WHAT_SUCCESS);
        }
        if (lightAnimator != null) {
            lightAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    /**
     * Both views play the same click sound before their own action.
     */
    @OnClick({R.id.bt_done, R.id.iv_start})
    public void onViewClicked(View view) {

        FiftyGameMediaManager.getInstance().play(3, 2, false, 1f);
        switch (view.getId()) {
            case R.id.bt_done:
                // 返回上一流程
                WxConfigUtils.onBackFlow("counselor");
                break;
            case R.id.iv_start:
                // Stays disabled until a failure re-enables it, which blocks a second draw request
                // while one is pending.
                mIvStart.setEnabled(false);
                // Starts spinning at once, with no success message attached, so the wheel moves
                // while the request is out; the result spin replaces it.
                spinTo(1, mIvStart, false);
                if (presenter != null) {
                    presenter.requestLuckDraw();
                }
                break;
            default:
                break;
        }
    }

    public void startRotate(View view) {
        // This local shadows the rotateAnimator field, so the wheel animator is left alone; one
        // turn takes 10 s and repeats without end.
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 360.0f);
        rotateAnimator.setDuration(10000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        lightAnimator = rotateAnimator;
        rotateAnimator.start();
    }

    @Override
    public FiftyGameLuckDrawPresenter createPresenter() {
        return new FiftyGameLuckDrawPresenter(this);
    }

    /**
     * Opens the screen only when DoubleClickUtils.isFastClick returns true and
     * BaseApplication.isActionAllowed permits it.
     */
    public static void start(Activity activity) {
        if (DoubleClickUtils.isFastClick()) {
            if (!BaseApplication.isActionAllowed(activity)) {
                return;
            }
            Intent intent = new Intent(activity, FiftyGameLuckDrawActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Each spin restarts from startAngle, not from where the previous spin stopped. The random
     * offset needs perAngle above startAngle+10: with perAngle 72, nextInt(62) gives 0..61, modulo
     * 53 gives 0..52, and adding 10 gives 10..62, keeping the stop at least 10 degrees inside
     * either slot edge.
     */
    public void spinTo(int index, View mIvStart, boolean show) {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // 在区域内取一个随机偏移，避开区域边缘 10 度
        randomOffset = new Random().nextInt((int) (perAngle - startAngle - 10))
                % ((int) (perAngle - startAngle - 10) - (int) (startAngle + 10) + 1) + (int) (startAngle + 10);
        // The slot index is 1-based and ten full turns come first; for example, index 3 with
        // offset 30 gives 144+3600+30=3774 degrees.
        float targetRotation = (int) ((index - 1) * perAngle + spinCount * 360 + randomOffset);
        // One step per slot passed, plus one: 3774/72 truncates to 52, so the spin takes
        // (52+1)*100 = 5300 ms.
        int totalTime = ((int) ((targetRotation - startAngle) / perAngle) + 1) * stepDuration;
        rotateAnimator = ObjectAnimator.ofFloat(mIvStart, "rotation", startAngle, targetRotation);
        rotateAnimator.setDuration(totalTime);

        // The indicator appears on the first frame and then follows the wheel on every update.
        rotateAnimator.addUpdateListener(animation -> {
            if (ivOn.getVisibility() == View.INVISIBLE) {
                ivOn.setVisibility(View.VISIBLE);
            }
            updateRotation(animation);
        });
        // Decelerate interpolation slows the wheel as it nears the target angle.
        rotateAnimator.setInterpolator(new DecelerateInterpolator());
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only the result spin schedules success, 1.5 s after it ends; the preliminary
                // spin from the tap passes show as false.
                if (show) {
                    handler.sendEmptyMessageDelayed(HANDLER_WHAT_SUCCESS, 1500);
                }
            }
        });
        rotateAnimator.start();
    }

    public final void updateRotation(ValueAnimator animation) {
        // Reduces the total angle to one turn: 3774 % 360 = 174, which falls in the third slot
        // (144..216), so the indicator turns to 144 degrees.
        float rotation = (float) animation.getAnimatedValue() % 360;

        // 根据当前旋转角度判断属于哪个区域
        if (rotation >= 0f && rotation < perAngle) {
            // 第一区域
            ivOn.post(new Runnable() {
                @Override
                public void run() {
                    // Each branch pivots the indicator on its bottom-left corner, then sets its
                    // rotation to the start angle of the slot.
                    ivOn.setPivotX(0);
                    ivOn.setPivotY(ivOn.getHeight());
                    ivOn.setRotation(0);
                }
            });

        } else if (rotation >= perAngle && rotation < perAngle * 2) {
            // 第二区域
            ivOn.post(new Runnable() {
                @Override
                public void run() {
                    ivOn.setPivotX(0);
                    ivOn.setPivotY(ivOn.getHeight());
                    ivOn.setRotation(perAngle);
                }
            });

        } else if (rotation >= perAngle * 2 && rotation < perAngle * 3) {
            // 第三区域
            ivOn.post(new Runnable() {
                @Override
                public void run() {
                    ivOn.setPivotX(0);
                    ivOn.setPivotY(ivOn.getHeight());
                    ivOn.setRotation(perAngle * 2);
                }
            });

        } else if (rotation >= perAngle * 3 && rotation < perAngle * 4) {
            // 第四区域
            ivOn.post(new Runnable() {
                @Override
                public void run() {
                    ivOn.setPivotX(0);
                    ivOn.setPivotY(ivOn.getHeight());
                    ivOn.setRotation(perAngle * 3);
                }
            });

        } else if (rotation >= perAngle * 4 && rotation < perAngle * 5) {
            // 第五区域
            ivOn.post(new Runnable() {
                @Override
                public void run() {
                    ivOn.setPivotX(0);
                    ivOn.setPivotY(ivOn.getHeight());
                    ivOn.setRotation(perAngle * 4);
                }
            });

        }
    }
}
