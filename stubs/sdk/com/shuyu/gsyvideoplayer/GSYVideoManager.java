// Stand-in for the GSY video player SDK (not served by any registry): the shared manager and its lifecycle calls; no decoding.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * The manager that ordinary players share, with the calls an activity makes from its lifecycle.
 */
public class GSYVideoManager extends GSYVideoBaseManager {
    public static final int SMALL_ID = View.generateViewId();
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    public GSYVideoManager() {
        init();
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /**
     * Ends the playing view's session and frees the media player.
     */
    public static void releaseAllVideos() {
        if (instance().listener() != null) instance().listener().onCompletion();
        instance().releaseMediaPlayer();
    }

    public static void onPause() {
        if (instance().listener() != null) instance().listener().onVideoPause();
    }

    public static void onResume() {
        if (instance().listener() != null) instance().listener().onVideoResume();
    }

    public static void onResume(boolean seek) {
        if (instance().listener() != null) instance().listener().onVideoResume(seek);
    }

    /**
     * Leaves window fullscreen if a fullscreen player is showing in the activity; true if it did
     * (the back press is then used up).
     */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = CommonUtil.scanForActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
        View full = content.findViewById(FULLSCREEN_ID);
        if (full == null) return false;
        CommonUtil.hideNavKey(context);
        if (instance().lastListener() != null) instance().lastListener().onBackFullscreen();
        return true;
    }
}
