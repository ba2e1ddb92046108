/*
 * Runs a landscape screen shown before a game level. It reads a boss URL extra, and when one is
 * present it listens for the video surface, whose creation immediately reveals the tip panel and
 * releases any player. The next button opens a dialog whose tip text types itself out. A click on
 * the dialog first completes the typing, and once typing is done it calls
 * FiftyGameNewLevelActivity.start. View fields are filled by the matching binding class, so they
 * hold views only between binding and unbinding. Video teardown goes through releaseVideo, which
 * pause, destroy, close, skip and surface events all call, and which leaves the player alone once
 * it is null.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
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

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.velridex.client.R;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGamePreviousInformationContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGamePreviousInformationPresenter;
import com.velridex.client.ui.fiftytones.widgets.SinglyTextView;
import com.velridex.client.utils.FiftyGameMediaManager;

public class FiftyGamePreviousInformationActivity extends BaseActivity<FiftyGamePreviousInformationPresenter>
        implements FiftyGamePreviousInformationContract.View {
    public SurfaceView videoView;
    public RelativeLayout rlTip;

    public ImageView ivPaper;
    public TextView btNext;
    public RelativeLayout rlDialogBox;
    public ImageView ivBossTip;
    public ImageView ivBgTip;
    public SinglyTextView tvPracticeTip2;
    public TextView btDialogBoxOk;
    public TextView btDialogBoxCancel;
    public ImageView ivDialogBg;
    public View ivDialogBg2;
    public MediaPlayer mediaPlayer;//视频播放器
    public SurfaceHolder surfaceHolder;
    public int currentPosition;//当前视频播放进度
    /**
     * URL from the "bossUrl" extra. When it is null or empty the surface callback is never
     * registered, so the tip then appears only through the skip button or message 108.
     */
    public String bossUrl;
    /**
     * Loaded once in initViews and restarted on the boss image each time the next button opens the
     * dialog.
     */
    public TranslateAnimation breakThroughAnim;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_game_previous_information;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();

        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // and empty alike.
        bossUrl = intent.getStringExtra("bossUrl");
        breakThroughAnim = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.fifty_break_through_anim_2);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

        // The callback is registered only when there is a URL. surfaceCreated then calls showTip,
        // so the tip appears as soon as the surface exists.
        if (!TextUtils.isEmpty(bossUrl)) {
            surfaceHolder = videoView.getHolder();
            surfaceHolder.addCallback(surfaceCallback);
        }
        // The OK and cancel buttons are made visible only when the typed tip text reports that its
        // animation stopped.
        tvPracticeTip2.setAnimStopListener(new SinglyTextView.AnimStopListener() {
            @Override
            public void onAnimStop() {
                btDialogBoxOk.setVisibility(View.VISIBLE);
                btDialogBoxCancel.setVisibility(View.VISIBLE);
            }
        });
        // typeface comes from the base activity. When it is null, the layout's default font stays.
        if (typeface != null) {
            btNext.setTypeface(typeface);

            tvPracticeTip2.setTypeface(typeface);

            btDialogBoxOk.setTypeface(typeface);
            btDialogBoxCancel.setTypeface(typeface);
        }

        // Sizes come from the screen height using multiply-then-divide integer math, so each value
        // is truncated once. Example with a 1080 px height: height 1047, width 1688, bottomMargin
        // 25, rightMargin 742 and boss size 712.
        int statusHeight = DensityUtil.getScreenHeight(this);

        int height = statusHeight * 97 / 100;
        // Keeps the paper image at a 50:31 width-to-height ratio.
        int width = height * 50 / 31;
        int bottomMargin = height * 3 / 125;
        int rightMargin = width * 11 / 25;
        // The boss image is square, with each side 33/50 of the screen height.
        int size = statusHeight * 33 / 50;//bossView
        // These casts need each view's parent to be a RelativeLayout; otherwise a
        // ClassCastException is thrown.
        RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams) btNext.getLayoutParams();
        nextParams.bottomMargin = bottomMargin;
        nextParams.rightMargin = rightMargin;
        btNext.setLayoutParams(nextParams);

        RelativeLayout.LayoutParams ivPaperParams = (RelativeLayout.LayoutParams) ivPaper.getLayoutParams();
        ivPaperParams.height = height;
        ivPaperParams.width = width;
        ivPaper.setLayoutParams(ivPaperParams);

        RelativeLayout.LayoutParams ivBossTipParams = (RelativeLayout.LayoutParams) ivBossTip.getLayoutParams();
        ivBossTipParams.width = size;
        ivBossTipParams.height = size;
        ivBossTip.setLayoutParams(ivBossTipParams);

    }

    @Override
    public void finish() {
        // Pauses all game sounds before finishing, so close() and any other caller of finish()
        // stop the game audio.
        FiftyGameMediaManager.getInstance().onPauseAll();
        super.finish();
    }

    /**
     * Links the video surface's lifecycle to the screen: creation shows the tip and destruction
     * releases the player. releaseVideo removes this callback, so it stops firing after the first
     * release.
     */
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtil.i(className, "SurfaceHolder 被创建");
            showTip();
        }


        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            LogUtil.i(className, "SurfaceHolder 大小被改变");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            LogUtil.i(className, "SurfaceHolder 被销毁");
            //销毁SurfaceHolder的时候记录当前的播放位置并停止播放
            if (mediaPlayer != null) {
                releaseVideo();
            }
        }
    };

    /**
     * 显示提示
     */
    public final void showTip() {

        // rlTip is null after unbinding, so this check keeps late callbacks or messages from
        // touching cleared views.
        if (rlTip != null) {
            rlTip.setVisibility(View.VISIBLE);
            fadeIn(rlTip);
            // Releasing here stops playback once the tip covers the screen. It also detaches the
            // surface callback, so later surface events no longer reach this screen.
            releaseVideo();
        }
    }

    /**
     * Can be called repeatedly. The position is saved before stop and release, and the field is
     * nulled so repeat calls skip the player. The surface callback is detached, so a recreated
     * surface will not call showTip again.
     */
    public final void releaseVideo() {
        if (mediaPlayer != null) {
            currentPosition = mediaPlayer.getCurrentPosition();
            LogUtil.i(className, "currentVideoPosition:" + currentPosition);
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onDestroy() {

        // Pending 108 messages are dropped first so a queued showTip does not run during teardown.
        if (handler != null) {
            handler.removeMessages(108);
        }
        super.onDestroy();
        releaseVideo();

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


        // Releasing on every pause means nothing recreates the player on return; onResume only
        // logs.
        releaseVideo();

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(className, "onResume");
    }

    public void onViewClicked(View view) {
        // Every click, including ones that fall to the default branch, plays the same click sound
        // before branching.
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1);

        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.bt_dialog_box_ok:
                FiftyGameNewLevelActivity.start(getActivity());

                break;
            case R.id.bt_next:
                // This field is null only after unbinding. Returning early skips the dialog sound
                // and setup.
                if (rlDialogBox == null) {
                    return;
                }
                FiftyGameMediaManager.getInstance().play(3, 13, false, 1);
                rlDialogBox.setVisibility(View.VISIBLE);
                ivDialogBg.setVisibility(View.VISIBLE);
                ivDialogBg2.setVisibility(View.VISIBLE);
                btDialogBoxOk.setText(getString(R.string.fifty_game_start_bt_1));
                // The cancel button gets empty text but is enabled. It is made visible only by the
                // tip's animation-stop listener.
                btDialogBoxCancel.setText("");
                btDialogBoxCancel.setEnabled(true);
                fadeIn(rlDialogBox);
                // Starts the typed tip text. The OK and cancel buttons appear when it stops.
                tvPracticeTip2.setTextStr(getString(R.string.fifty_game_start_tip_1));
                ivBossTip.startAnimation(breakThroughAnim);
                break;
            case R.id.rl_dialog_box:
                // The first click on the dialog completes the typing. Once it is finished, a click
                // acts as the OK button by recursing into this method, which plays the click sound
                // a second time.
                FiftyGameMediaManager.getInstance().onMSinglePause();
                if (tvPracticeTip2.isFinished()) {
                    onViewClicked(btDialogBoxOk);
                } else {
                    tvPracticeTip2.finish();

                }
                break;

            case R.id.bt_skip:
                // Repeats the steps of showTip directly.
                if (rlTip == null) {
                    return;
                }
                rlTip.setVisibility(View.VISIBLE);
                fadeIn(rlTip);
                releaseVideo();
                break;

            default:
                break;

        }
    }


    @Override
    public FiftyGamePreviousInformationPresenter createPresenter() {
        return new FiftyGamePreviousInformationPresenter(this);
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    public final void fadeIn(final View rootView) {
        // The animation starts from fully transparent, so the view drops to alpha 0 and fades in
        // over 500 ms whatever its prior alpha was.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f);
        alpha.setDuration(500);
        alpha.start();
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // Messages that arrive while the screen is finishing or already destroyed are ignored.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        switch (msg.what) {
            // Message 108 shows the tip. close and onDestroy remove any pending copies.
            case 108:

                showTip();

                break;
        }
    }

    @Override
    public void close() {
        // Passes the splash screen's class to MyActivityManager.popActivity. It then cancels
        // message 108 and releases the video before finish() pauses the audio.
        MyActivityManager.getInstance().popActivity((FiftyGameSplashActivity.class));
        if (handler != null) {
            handler.removeMessages(108);
        }
        releaseVideo();
        finish();
    }

    public static void start(Activity activity, String bossUrl) {
        // The intent is sent only when isFastClick returns true and isActionAllowed agrees;
        // otherwise the call does nothing.
        if (DoubleClickUtils.isFastClick()) {
            if (!BaseApplication.isActionAllowed(activity)) {
                return;
            }
            Intent intent = new Intent(activity, FiftyGamePreviousInformationActivity.class);
            intent.putExtra("bossUrl", bossUrl);

            activity.startActivity(intent);

        }
    }

}
