/*
 * Configures a CustomDubWorkListGSYVideoPlayer with the same global GSY kernel, cache and seek
 * settings as DubVideoInitHelper, then applies player options and an optional source. It keeps no
 * state, so the caller owns the player's pause and release. It also sets no OrientationUtils, play
 * tag or play position, and the back view gets a finish listener rather than an action listener.
 */
package com.velridex.client.ui.dub;

import android.app.Activity;
import android.widget.ImageView;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.velridex.client.R;
import com.velridex.client.widgets.CustomDubWorkListGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

import unnamed.ActivityFinishListener;
import unnamed.VideoFullscreenWorkListListener;

public class DubWorkVideoInitHelper {


    public void init(CustomDubWorkListGSYVideoPlayer videoPlayer, Activity activity, String videoUrl, String thumb) {
        // These global settings are shared with DubVideoInitHelper, so changing them here changes
        // them for every player in the process.
        Debuger.disable();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        IjkPlayerManager.setLogLevel(8);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);

        String KEY_FAST = "enable-accurate-seek";
        VideoOptionModel videoOptionModel = new VideoOptionModel(4, KEY_FAST, 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);

        videoPlayer.setShowPauseCover(true);
        videoPlayer.setEnlargeImageRes(R.drawable.max_190805);
        videoPlayer.setShrinkImageRes(R.drawable.min_190805);
        videoPlayer.setDismissControlTime(2000);
        videoPlayer.findViewById(R.id.back).setOnClickListener(new ActivityFinishListener(activity));
        ImageView imageView = new ImageView(activity);
        //设置缩略图
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);
        // The thumbnail ImageView is created here and loaded from thumb with centre crop.
        ImageLoader.getInstance().loadImage((ImageView) videoPlayer.getThumbImageView(), thumb);

        videoPlayer.getFullscreenButton().setOnClickListener(new VideoFullscreenWorkListListener(videoPlayer,activity));
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setLockLand(true);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(false);
        // Speed is read from the saved "DUB_VIDEO_SPEED" entry, defaulting to 1.0f; a stored 1.5f
        // starts playback at 1.5x, and a stored value that is not a Float makes this cast throw.
        videoPlayer.setSpeed(((Float) SharedPreferenceUtil.getInstance().get("DUB_VIDEO_SPEED",1.0f)),true);
        // Without a URL the player stays configured but has nothing loaded.
        if (videoUrl != null) {
            videoPlayer.setUp(videoUrl, true, "");
        }
    }
}
