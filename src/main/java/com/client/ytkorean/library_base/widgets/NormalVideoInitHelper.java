package com.client.ytkorean.library_base.widgets;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * Sets up a community video player for plain playback: the Exo engine with its cache, accurate
 * seeking, the picture scaled by showType (GSYVideoType: 0 default, 4 fill the screen), looping,
 * no touch gestures and no fullscreen rotation.
 */
public class NormalVideoInitHelper {

    public void initPlayer(SoicalGSYVideoPlayer player, Activity activity, boolean looping, int showType) {
        Debuger.disable();
        IjkPlayerManager.setLogLevel(8);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        List<VideoOptionModel> options = new ArrayList<>();
        options.add(new VideoOptionModel(4, "enable-accurate-seek", 1));
        GSYVideoManager.instance().setOptionModelList(options);
        GSYVideoType.setShowType(showType);
        player.setLooping(looping);
        player.setIsTouchWiget(false);
        player.setRotateViewAuto(false);
        player.setShowFullAnimation(false);
        player.setNeedLockFull(false);
        player.setPlayTag(activity.getClass().getSimpleName());
    }
}
