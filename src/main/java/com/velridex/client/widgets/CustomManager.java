/*
 * Keeps one GSYVideoBaseManager per string key, so separate players can each drive their own media
 * player, and lets a caller hook the prepared callback. getManagerByKey creates managers on first
 * use and caches them in a static map. backFullscreen looks up the manager for a key to send the
 * back-from-fullscreen callback. onPrepared calls the optional listener before the base handling.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.velridex.client.R;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CustomManager extends GSYVideoBaseManager {

    //管理缓存
    public static Map<String, CustomManager> managers = new HashMap<>();
    //自定义播放准备监听
    public OnPreparedListener preparedListener;

    public CustomManager() {
        super();
        // The base setup runs at construction, so a manager can be used as soon as getManagerByKey
        // caches it.
        init();

    }

    /**
     * Synchronized so two threads asking for the same new key get one shared instance. A null or
     * empty key throws; two calls with key "a" return the same object.
     */
    public static synchronized CustomManager getManagerByKey(String key) {
        if (TextUtils.isEmpty(key)) throw new IllegalStateException("key not be empty");
        CustomManager manager = managers.get(key);
        if (manager == null) {
            manager = new CustomManager();
            managers.put(key, manager);
        }
        return manager;
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        // The listener sees the player before the base manager handles preparation.
        if (preparedListener != null) {
            preparedListener.onPrepared(mediaPlayer);
        }
        super.onPrepared(mediaPlayer);

    }

    public static boolean backFullscreen(Context context, String key) {
        boolean vp = false;
        // Returns true only when a view with custom_full_id is in the activity's content view,
        // that is, a fullscreen player is showing. Then navigation keys are hidden and the key's
        // last listener gets onBackFullscreen.
        ViewGroup vg = (ViewGroup) CommonUtil.scanForActivity(context).findViewById(Window.ID_ANDROID_CONTENT);
        View full = vg.findViewById(R.id.custom_full_id);
        if (full != null) {
            vp = true;
            CommonUtil.hideNavKey(context);
            // getManagerByKey creates and caches a manager if the key is new, so an unknown key
            // adds a map entry with no listener.
            if (getManagerByKey(key).lastListener() != null) {
                getManagerByKey(key).lastListener().onBackFullscreen();
            }
        }
        return vp;
    }

    /**
     * 准备监听
     */
    public interface OnPreparedListener {

        void onPrepared(IMediaPlayer mediaPlayer);
    }

    public void setOnPreparedListener(OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

}
