/*
 * Customises the GSY standard video player with its own layout and ids. Fullscreen exit, release
 * and manager lookup go through the CustomManager instance chosen by getKey. uiEnabled gates
 * clicks and touches. seekTouched is set when the user finishes dragging the seek bar, and it
 * makes the next playing or buffering state show the controls instead of hiding them. Only the
 * playing state clears it. Seeks go through seekTo, which either restarts playback with a start
 * offset or asks the manager to seek, and it records the position in both cases.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velridex.client.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

/**
 * 继承 StandardGSYVideoPlayer
 */
public class CustomDubGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * When false, onClick ignores clicks and onTouch consumes every touch, so none of the
     * superclass gestures run.
     */
    public boolean uiEnabled = true;
    /**
     * Set in onStopTrackingTouch and read by resolveUIState.
     */
    public boolean seekTouched = false;

    public CustomDubGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomDubGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomDubGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_gsymediaplayer_controller;
    }

    @Override
    public int getFullId() {
        return R.id.custom_full_id;
    }

    @Override
    public int getSmallId() {
        return R.id.custom_small_id;
    }



    //重载了退出全屏事件
    @Override
    public boolean backFromFull(Context context) {
        // Delegates to CustomManager with this player's key, so the manager that is used matches
        // the one getGSYVideoManager returns.
        return CustomManager.backFullscreen(context, getKey());
    }

    /**
     * 释放操作
     */
    @Override
    public void releaseVideos() {
        String key = getKey();
        // The manager's listener gets onCompletion before the media player is released.
        if (CustomManager.getManagerByKey(key).listener() != null) {
            CustomManager.getManagerByKey(key).listener().onCompletion();
        }
        CustomManager.getManagerByKey(key).releaseMediaPlayer();
    }

    @Override
    public CustomManager getGSYVideoManager() {
        // Initialises the keyed manager with the application context on every call before
        // returning it.
        CustomManager.getManagerByKey(getKey()).initContext(this.getContext().getApplicationContext());
        return CustomManager.getManagerByKey(getKey());
    }

    /**
     * 获取播放器的key
     *
     * @return
     */
    public String getKey() {
        // A position of -22 is logged as never set, but the key is still built.
        if (mPlayPosition == -22) {
            Debuger.printfError(CustomDubGSYVideoPlayer.class.getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(CustomDubGSYVideoPlayer.class.getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        }
        // Position and tag are joined after a fixed prefix. For example, position 3 and tag "list"
        // give "CustomGSYVideoPlayer3list".
        return "CustomGSYVideoPlayer" + mPlayPosition + mPlayTag;
    }

    @Override
    public void resolveUIState(int state) {
        // States not listed here leave the UI unchanged.
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                setViewShowState(mBottomProgressBar, View.VISIBLE);
                mBottomProgressBar.setProgress(0);
                mBottomProgressBar.setSecondaryProgress(0);
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                Debuger.printfLog("changeUiToPlayingShow");
                // After a user seek, playing shows the top and bottom controls and the start
                // button and hides the bottom progress bar. The dismiss timer is still started,
                // and the flag is cleared so the next playing state hides the controls again.
                if (seekTouched) {
                    setViewShowState(mTopContainer, VISIBLE);
                    setViewShowState(mBottomContainer, VISIBLE);
                    setViewShowState(mStartButton, VISIBLE);
                    setViewShowState(mLoadingProgressBar, INVISIBLE);
                    setViewShowState(mThumbImageViewLayout, INVISIBLE);
                    setViewShowState(mBottomProgressBar, INVISIBLE);
                    // The lock button shows only in fullscreen when locking is enabled.
                    setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
                    if (mLoadingProgressBar instanceof ENDownloadView) {
                        ((ENDownloadView) mLoadingProgressBar).reset();
                    }
                    updateStartImage();
                    startDismissControlViewTimer();
                    seekTouched = false;
                } else {
                    setViewShowState(mTopContainer, INVISIBLE);
                    setViewShowState(mBottomContainer, INVISIBLE);
                    setViewShowState(mStartButton, INVISIBLE);
                    setViewShowState(mLoadingProgressBar, INVISIBLE);
                    setViewShowState(mThumbImageViewLayout, INVISIBLE);
                    setViewShowState(mBottomProgressBar, View.VISIBLE);
                    setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);

                    if (mLoadingProgressBar instanceof ENDownloadView) {
                        ((ENDownloadView) mLoadingProgressBar).reset();
                    }
                    updateStartImage();
                    startDismissControlViewTimer();
                }
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                Debuger.printfLog("changeUiToPlayingBufferingShow");
                // A buffering state after a seek keeps the controls visible alongside the loading
                // view. seekTouched is not cleared here, so the following playing state still sees
                // it.
                if (seekTouched) {
                    setViewShowState(mTopContainer, VISIBLE);
                    setViewShowState(mBottomContainer, VISIBLE);
                    setViewShowState(mStartButton, INVISIBLE);
                    setViewShowState(mLoadingProgressBar, VISIBLE);
                    setViewShowState(mThumbImageViewLayout, INVISIBLE);
                    setViewShowState(mBottomProgressBar, INVISIBLE);
                    setViewShowState(mLockScreen, GONE);
                    if (mLoadingProgressBar instanceof ENDownloadView
                            && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                        ((ENDownloadView) mLoadingProgressBar).start();
                    }
                } else {
                    setViewShowState(mTopContainer, INVISIBLE);
                    setViewShowState(mBottomContainer, INVISIBLE);
                    setViewShowState(mStartButton, INVISIBLE);
                    setViewShowState(mLoadingProgressBar, VISIBLE);
                    setViewShowState(mThumbImageViewLayout, INVISIBLE);
                    setViewShowState(mBottomProgressBar, VISIBLE);
                    setViewShowState(mLockScreen, GONE);
                    if (mLoadingProgressBar instanceof ENDownloadView
                            && ((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                        ((ENDownloadView) mLoadingProgressBar).start();
                    }
                }
                break;
        }
    }

    public void setEnableShowUi(boolean enable) {
        this.uiEnabled = enable;
    }

    @Override
    public void onClick(View v) {
        // Disabled UI drops clicks before the superclass handles them.
        if (!uiEnabled) return;
        super.onClick(v);
    }

    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            // The error branch and the final else give the same result: only the playing state
            // shows the pause or stop look.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.newstop_191013);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.newstart_191013);
            } else {
                imageView.setImageResource(R.drawable.newstart_191013);
            }
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Marks the seek so the next playing or buffering state keeps the controls visible.
        seekTouched = true;
        // Seek callbacks fire only when a callback is set and this player is the current media
        // listener; the fullscreen state picks which callback is used.
        if (mVideoAllCallBack != null && CustomDubGSYVideoPlayer.this.isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) {
                Debuger.printfLog("onClickSeekbarFullscreen");
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, CustomDubGSYVideoPlayer.this);
            } else {
                Debuger.printfLog("onClickSeekbar");
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, CustomDubGSYVideoPlayer.this);
            }
        }
        if (getGSYVideoManager() != null) {
            if (mHadPlay) {
                try {
                    // Seek bar progress is treated as a percentage of the duration. For example,
                    // progress 40 with duration 60000 gives 40*60000/100 = 24000. No seek happens
                    // before playback has started.
                    int time = seekBar.getProgress() * getDuration() / 100;
                    seekTo(time);
                } catch (Exception e) {
                    Debuger.printfWarning(e.toString());
                }

            }
        }
        // Clears the superclass's dragging flag once the drag ends.
        mHadSeekTouch = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!uiEnabled) {
            return true;
        }
        return super.onTouch(v, event);
    }

    @Override
    public void seekTo(long time) {
        // Negative times are clamped to 0.
        if (time < 0) {
            time = 0;
        }
        try {
            if (getGSYVideoManager() != null) {
                // When the player is idle or completed, or the target is 0, the time is stored as
                // a start offset and playback restarts. Otherwise the active manager seeks
                // directly.
                if (getCurrentState() == CURRENT_STATE_AUTO_COMPLETE || getCurrentState() == CURRENT_STATE_NORMAL || time == 0) {
                    setSeekOnStart(time);
                    startPlayLogic();
                } else {
                    getGSYVideoManager().seekTo(time);
                }
                mCurrentPosition = time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        // Preparing hides the controls and thumbnail with GONE and shows only the loading view and
        // bottom progress bar.
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, GONE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            // The download animation starts only when getCurrentState returns 0, which avoids
            // restarting it on repeated preparing updates.
            if (((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0) {
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

}
