/*
 * Shows the study-finish screen, where the user checks in for the day and gets a picture to share.
 * initData asks the presenter for the check-in status. showClockStatus stores the result in
 * clockData, sets the button and tip text, and builds a share card. When the card's bitmap is
 * ready, the card is added to rlSavaPic and the background image at imageUrl is loaded with Glide.
 * One second after that image is set, message 1452 screenshots rlAll into shareBitmap, which the
 * share button hands on. A check-in click calls presenter.clockIn, and showClockResult then shows
 * the success dialog with the new day count.
 */
package com.velridex.client.ui.community.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ScreenShotUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.velridex.client.R;
import com.velridex.client.module.community.ClockData;
import com.velridex.client.ui.community.contract.StudyFinishConstract;
import com.velridex.client.ui.community.presenter.StudyFinishPresenter;
import com.velridex.client.ui.community.widgets.ClockSuccessDialog;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.CutWordShareCardView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class StudyFinishActivity extends BaseActivity<StudyFinishPresenter> implements StudyFinishConstract.View {


    /**
     * Check-in button; its background and text switch between the done and not-done states in
     * showClockStatus and showClockResult.
     */
    public TextView btClock;
    /**
     * 分享屏幕区域
     */
    public RelativeLayout rlAll;
    public LinearLayout llShareTop;
    /**
     * 打卡信息
     */
    public ClockData clockData;
    /**
     * 打卡成功
     */
    public ClockSuccessDialog clockSuccessDialog;
    public TextView btShare;
    public ShadowRelativeLayout rlBottom;
    /**
     * 分享背景
     */
    public ImageView ivBgBlur;
    /**
     * 返回按钮
     */
    public ImageView ivLeft;
    /**
     * title 标题
     */
    public TextView tvTitle;
    /**
     * 分享模板
     */
    public CutWordShareCardView shareCardView;
    /**
     * 分享模板
     */
    public ShadowRelativeLayout rlSavaPic;

    /**
     * Background image address taken from the latest status; it feeds both the Glide load and the
     * rl_bottom toast.
     */
    public String imageUrl;
    /**
     * Screenshot of rlAll made while handling message 1452; it is null before then and is recycled
     * in releaseResources.
     */
    public Bitmap shareBitmap;
    public TextView tvTx;
    public ImageView ivFinishLogo;

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_finish;
    }

    @Override
    public StudyFinishPresenter createPresenter() {
        return new StudyFinishPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks views up in the window, so the layout must already be set by
        // super.onCreate when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(activityInstance);
        // The status arrives later through showClockStatus, so nothing below may depend on
        // clockData.
        presenter.loadClockStatus();
        // 设置标题全局margin为statusBarHeight
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activityInstance);
        // The casts hold only while ivLeft and tvTitle sit directly in a RelativeLayout; any other
        // parent type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLeft.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        ivLeft.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams1.topMargin = statusBarHeight;
        tvTitle.setLayoutParams(layoutParams1);

        ImageLoader.getInstance().loadImage(ivFinishLogo, Constants.AppConfig.APP_LOGO);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving its window; nulling lets a later
        // showClockResult build a new one.
        if (clockSuccessDialog != null) {
            clockSuccessDialog.dismiss();
            clockSuccessDialog = null;
        }
    }

    @Override
    public void releaseResources() {
        if (ivBgBlur != null) {
            // Resource id 0 clears the drawable, dropping the reference to the Glide-loaded
            // background.
            ivBgBlur.setImageResource(0);
        }
        // The check skips recycling twice; after this, sharing passes a null bitmap until a new
        // screenshot is made.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (rlAll != null && rlAll.getChildCount() > 0) {
            rlAll.removeAllViewsInLayout();
        }
        ivBgBlur = null;
        rlAll = null;
        System.gc();
        System.runFinalization();
    }


    @Override
    public void showClockResult(ClockData data) {
        // The day count comes from the stored clockData, not from the result argument: a stored
        // count of 4 shows day 5, and no stored status shows day 1.
        if (clockData != null) {
            shareCardView.setStudyDay(clockData.getData().getClockDayNum() + 1);
        } else {
            shareCardView.setStudyDay(1);
        }
        if (clockSuccessDialog == null) {
            clockSuccessDialog = new ClockSuccessDialog(activityInstance);
        }
        clockSuccessDialog.show();
        if (clockData != null) {
            clockSuccessDialog.setClockDays(clockData.getData().getClockDayNum() + 1);
        } else {
            clockSuccessDialog.setClockDays(1);
        }
        // Switches the button to the done state, the same look showClockStatus uses when isClock
        // is true.
        btClock.setBackgroundResource(com.velridex.client.R.drawable.bg_community_19);
        btClock.setText(R.string.clock_bt_3);
        dismissLoadingDialog();
    }

    @Override
    public void showClockStatusError(String msg) {
        hideLoading();
        dismissLoadingDialog();
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Message 1452 is posted by loadBlurBackground one second after the background image is
        // set.
        switch (msg.what) {
            case 1451:
                shareCardView.captureAndNotify();
                break;
            case 1452:
                // The bars and buttons are made visible just before the capture so that they are
                // part of shareBitmap.
                rlBottom.setVisibility(View.VISIBLE);
                llShareTop.setVisibility(View.VISIBLE);
                btClock.setVisibility(View.VISIBLE);
                btShare.setVisibility(View.VISIBLE);
                // The height adds the status bar height, because the immersive layout also draws
                // under the status bar.
                shareBitmap = ScreenShotUtils.createBitmap3(rlAll, DensityUtil.getScreenWidth(getActivity()),
                        DensityUtil.getScreenHeight(getActivity()) + StatusBarUtil.getStatusBarHeight(BaseApplication.getContext()));
                ivLeft.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                // Resets the card day: an already-checked-in count of 6 shows 6, and a pending
                // count of 6 shows 7.
                if (clockData != null) {
                    if (clockData.getData().isClock()) {
                        shareCardView.setStudyDay(clockData.getData().getClockDayNum());
                    } else {
                        shareCardView.setStudyDay(clockData.getData().getClockDayNum() + 1);
                    }
                }
                // Bottom bar and share header are hidden again once the screenshot holds them.
                rlBottom.setVisibility(View.GONE);
                llShareTop.setVisibility(View.GONE);
                dismissLoadingDialog();
                break;
        }
    }

    @Override
    public void showClockError(String msg) {
        showToast(msg);
    }

    @Override
    public void showClockStatus(ClockData data) {
        // A status with no inner data is ignored, leaving clockData and the card as they were.
        if (data != null && data.getData() != null) {
            clockData = data;
            setupShareCard(data);
            // Checked in shows the stored count; not yet checked in shows the day the user would
            // reach, so 6 becomes 7 in the tip.
            if (data.getData().isClock()) {
                btClock.setBackgroundResource(com.velridex.client.R.drawable.bg_community_19);
                btClock.setText(R.string.clock_bt_3);
                tvTx.setText(getString(R.string.clock_tip_1, data.getData().getClockDayNum()));
            } else {
                btClock.setBackgroundResource(com.velridex.client.R.drawable.bg_community_14);
                btClock.setText(R.string.clock_bt_1);
                tvTx.setText(getString(R.string.clock_tip_1, data.getData().getClockDayNum() + 1));
            }
            imageUrl = data.getData().getImg();
        }
    }

    /**
     * Starts at 1, so the first rl_bottom toast comes on the second click.
     */
    public int clickCount = 1;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // 返回
                finish();
                break;
            case R.id.bt_share:
                // 分享
                if (shareCardView != null) {
                    // Passes whatever shareBitmap holds; it is only filled once message 1452 has
                    // been handled.
                    ShowPopWinowUtil.showSharePic(this, shareBitmap);
                }
                break;
            case R.id.bt_clock:
                // 打卡
                trackEvent("Click_the_sign_in_button");
                if (presenter != null) {
                    // Without a loaded status there is no id to send, so the click does nothing.
                    if (clockData != null && clockData.getData() != null) {
                        presenter.clockIn(clockData.getData().getId());
                    }
                }
                break;

            case R.id.rl_bottom:
                if (!TextUtils.isEmpty(imageUrl)) {
                    clickCount = clickCount + 1;
                    // Counts run 2, 3, 4, 5, and so on, so the toast shows on the 2nd, 5th and 8th
                    // clicks.
                    if (clickCount % 3 == 0) {
                        // 每点击三次提示图片地址
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // An address containing a space gets a notice instead of the address
                            // itself.
                            if (imageUrl.indexOf(" ") != -1) {
                                showToast("图片中存在空格");
                            } else {
                                showToast(imageUrl);
                            }
                        } else {
                            showToast("图片地址为空");
                        }

                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 创建分享卡片
     *
     * @param data 打卡信息
     */
    public void setupShareCard(ClockData data) {
        // Each status update builds a fresh card, and it joins the layout only once its bitmap is
        // ready.
        shareCardView = new CutWordShareCardView(this);
        shareCardView.setmActivity(getActivity());
        shareCardView.setInfo(data.getData());
        if (data.getData().isClock()) {
            shareCardView.setStudyDay(data.getData().getClockDayNum());
        } else {
            shareCardView.setStudyDay(data.getData().getClockDayNum() + 1);
        }
        // The callback chains the next steps: attach the card, then load the background, which in
        // turn posts message 1452.
        shareCardView.setmBitmapDoneListener(new CutWordShareCardView.BitmapDoneListener() {
            @Override
            public void onBitmapDone(Bitmap bitmap) {
                // A failing addView only shows a toast; the background load still runs.
                try {
                    rlSavaPic.addView(shareCardView);
                } catch (Exception e) {
                    showToast("获得分享图片错误：" + e.getMessage());
                }
                triggerBlurBackground(StudyFinishActivity.this);
            }
        });
    }

    // 调用blur背景
    public static void triggerBlurBackground(StudyFinishActivity s){
        s.loadBlurBackground();
    }

    // 加载blur背景
    public final void loadBlurBackground(){
        // Center-crops the image and keeps both the original and the resized copies in the disk
        // cache.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(getActivity())
                .load(imageUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        setBlurDrawable(resource);
                    }

                    private void setBlurDrawable(@NonNull Drawable resource) {
                        ivBgBlur.setImageDrawable(resource);
                        // The one-second delay comes before the screenshot in message 1452, so the
                        // drawable and the card have time to show.
                        handler.sendEmptyMessageDelayed(1452, 1000);
                    }
                });
    }
}
