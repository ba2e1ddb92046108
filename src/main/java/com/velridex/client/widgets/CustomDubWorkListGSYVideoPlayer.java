/*
 * Runs list-item video playback on top of StandardGSYVideoPlayer with its own controller layout,
 * and decides which controls show for each playback state. The base player reports state changes
 * to resolveUIState, which sets visibilities and starts or cancels the dismiss timer. All of these
 * visibility changes, including those from base-class code, dispatch to the overridden
 * setViewShowState, which will not hide the cover layout. The public seekPending flag links the
 * seek bar to the UI: onStopTrackingTouch sets it, buffering and playing then show the top and
 * bottom bars, and only the playing state clears it. The surface callbacks hide the cover directly
 * once frames can be drawn.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velridex.client.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

/**
 * Keeps the thin bottom progress bar as the only visible control during normal playback, and shows
 * the full bars only after a seek or while paused or stopped by the base layouts.
 */
public class CustomDubWorkListGSYVideoPlayer extends StandardGSYVideoPlayer {
    //拖动进度条结束后置位，下次播放或缓冲时显示控制栏
    public boolean seekPending = false;

    public CustomDubWorkListGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomDubWorkListGSYVideoPlayer(Context context) {
        super(context);
    }

    public CustomDubWorkListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The base player inflates this layout for the view, so the controller views used below
        // come from it.
        return R.layout.view_gsymediaplayer_dub_work_controller;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // The flag is raised after the base class handles the seek, so the next buffering or
        // playing state read in resolveUIState sees it and shows the bars.
        seekPending = true;
    }

    @Override
    public void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        // This call has no effect, because setViewShowState ignores any non-VISIBLE request for
        // the cover, so the cover keeps whatever visibility it had.
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);
        if(mLoadingProgressBar instanceof ENDownloadView){
            // The loading animation starts only when getCurrentState() returns 0, so a repeated
            // preparing call in another state leaves the running animation alone.
            if(((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0){
                ((ENDownloadView) mLoadingProgressBar).start();
            }
        }
    }

    @Override
    public void resolveUIState(int state) {
        // Maps each base state to control visibilities plus a dismiss-timer action; a state not
        // listed in the switch changes nothing here.
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                // After the base normal layout, the bottom progress bar is forced visible and both
                // of its progress values are set to 0, so it does not show an old position.
                setViewShowState(mBottomProgressBar, VISIBLE);
                mBottomProgressBar.setProgress(0);
                mBottomProgressBar.setSecondaryProgress(0);
                // The timer is cancelled so the normal-state controls stay on screen.
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                // Starting the timer here lets the controls hide on their own if preparing is
                // followed by a state that leaves them visible.
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                Debuger.printfLog("changeUiToPlayingShow");
                // After a seek, the top bar, bottom bar and start button are shown instead of the
                // thin progress bar, and the dismiss timer hides them later. Clearing seekPending
                // at the end returns the next playing state to the hidden layout.
                if (seekPending) {
                    setViewShowState(mTopContainer, VISIBLE);
                    setViewShowState(mBottomContainer, VISIBLE);
                    setViewShowState(mStartButton, VISIBLE);
                    setViewShowState(mLoadingProgressBar, INVISIBLE);
                    setViewShowState(mThumbImageViewLayout, INVISIBLE);
                    setViewShowState(mBottomProgressBar, INVISIBLE);
                    // The lock button appears only in fullscreen with locking enabled; in every
                    // other case it is GONE.
                    setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
                    // Playback has started, so the loading animation is reset rather than left
                    // running.
                    if (mLoadingProgressBar instanceof ENDownloadView) {
                        ((ENDownloadView) mLoadingProgressBar).reset();
                    }
                    // The start button's image follows mCurrentState, which is the playing state
                    // here.
                    updateStartImage();
                    startDismissControlViewTimer();
                    seekPending = false;
                } else {
                    // Without a pending seek, every control is hidden and only the bottom progress
                    // bar tracks the position; the timer still starts in case controls were
                    // showing.
                    setViewShowState(mTopContainer, INVISIBLE);
                    setViewShowState(mBottomContainer, INVISIBLE);
                    setViewShowState(mStartButton, INVISIBLE);
                    setViewShowState(mLoadingProgressBar, INVISIBLE);
                    setViewShowState(mThumbImageViewLayout, INVISIBLE);
                    setViewShowState(mBottomProgressBar, VISIBLE);
                    setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
                    if (mLoadingProgressBar instanceof ENDownloadView) {
                        ((ENDownloadView) mLoadingProgressBar).reset();
                    }
                    updateStartImage();
                    startDismissControlViewTimer();
                }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                Debuger.printfLog("changeUiToPlayingBufferingShow");
                // Buffering after a seek keeps the bars visible with the loader but hides the
                // start button. seekPending stays set, so the playing state that follows still
                // shows the controls; this branch neither starts nor cancels the timer.
                if (seekPending) {
                    setViewShowState(mTopContainer, VISIBLE);
                    setViewShowState(mBottomContainer, VISIBLE);
                    setViewShowState(mStartButton, INVISIBLE);
                    setViewShowState(mLoadingProgressBar, VISIBLE);
                    setViewShowState(mThumbImageViewLayout, INVISIBLE);
                    setViewShowState(mBottomProgressBar, INVISIBLE);
                    // The lock button is hidden during buffering whether or not the player is
                    // fullscreen.
                    setViewShowState(mLockScreen, GONE);
                    if (mLoadingProgressBar instanceof ENDownloadView) {
                        // As in the preparing state, the animation starts only when its state
                        // reads 0.
                        if(((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0){
                            ((ENDownloadView) mLoadingProgressBar).start();
                        }
                    }
                } else {
                    // Plain buffering shows only the loader and the bottom progress bar.
                    setViewShowState(mTopContainer, INVISIBLE);
                    setViewShowState(mBottomContainer, INVISIBLE);
                    setViewShowState(mStartButton, INVISIBLE);
                    setViewShowState(mLoadingProgressBar, VISIBLE);
                    setViewShowState(mThumbImageViewLayout, INVISIBLE);
                    setViewShowState(mBottomProgressBar, VISIBLE);
                    setViewShowState(mLockScreen, GONE);
                    if (mLoadingProgressBar instanceof ENDownloadView) {
                        if(((ENDownloadView) mLoadingProgressBar).getCurrentState() == 0){
                            ((ENDownloadView) mLoadingProgressBar).start();
                        }
                    }
                }

                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                // Cancelling the timer keeps the pause controls visible until the state changes.
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                // Completion controls also stay visible, because the timer is cancelled.
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                // The error layout leaves the dismiss timer as it is.
                changeUiToError();
                break;
        }
    }

    /**
     * 封面布局只允许设为可见，其余状态忽略
     *
     * @param view
     * @param visibility
     */
    @Override
    public void setViewShowState(View view, int visibility) {
        // Because base-class calls also reach this override, the cover can only be made VISIBLE
        // through it. For example, an INVISIBLE request from changeUiToPreparingShow returns here
        // without change, so hiding the cover needs a direct setVisibility call.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * 设置播放显示状态
     */
    @Override
    public void updateStartImage() {
        // An ENPlayView animates over 500 ms, calling play() only in the playing state and pause()
        // in error and all other states. A plain ImageView instead gets newstop_191013 while
        // playing and newstart_191013 otherwise.
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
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

    /**
     * 非纹理渲染时，画面可用后隐藏封面
     */
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With the texture renderer, the cover is left for onSurfaceUpdated to hide; other render
        // types hide it as soon as the surface exists.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                // setVisibility is called directly because setViewShowState would ignore INVISIBLE
                // for the cover.
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // This check runs for every render type, so with the texture renderer the cover disappears
        // on the first surface update.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {

            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }
}
