// Stand-in for the GSY video player SDK (not served by any registry): the player's screen-rotation helper; no sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity back to portrait when a player leaves landscape. The stand-in follows no
 * orientation sensor, so the activity is landscape only if something else turned it.
 */
public class OrientationUtils {
    private final Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private boolean mIsPause;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
    }

    public void setIsPause(boolean isPause) {
        mIsPause = isPause;
    }

    /**
     * Requests portrait if the activity is in landscape. Returns the delay (ms) the rotation needs
     * before the player may leave fullscreen, 0 if nothing turned.
     */
    public int backToProtVideo() {
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 500;
        }
        return 0;
    }

    /** The stand-in follows no sensor, so there is no listener to release. */
    public void releaseListener() {
    }
}
