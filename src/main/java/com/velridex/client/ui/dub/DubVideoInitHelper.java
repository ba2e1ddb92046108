/*
 * Sets up a CustomDubGSYVideoPlayer for a dubbing screen and keeps the player, the activity and an
 * OrientationUtils so the screen can later pause, release and handle Back. init must run first;
 * the other methods check their fields and do nothing, or return false, until init has stored
 * them. init also changes process-wide GSY settings (player kernel, cache manager, option list),
 * which apply to every player created afterwards, not just this one.
 */
package com.velridex.client.ui.dub;

import android.app.Activity;
import android.widget.ImageView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.velridex.client.R;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;
import com.velridex.client.widgets.CustomManager;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

import unnamed.ActivityActionListener;
import unnamed.VideoFullscreenPlayerListener;

public class DubVideoInitHelper {

    public OrientationUtils orientationUtils;
    public Activity activity;
    public CustomDubGSYVideoPlayer player;


    public void init(CustomDubGSYVideoPlayer videoPlayer, BaseActivity activity, String videoUrl, String thumb) {
        // The player and activity are stored before configuration so that release, onPause and
        // handleBackPress act on this player.
        player = videoPlayer;
        this.activity = activity;
        Debuger.disable();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        IjkPlayerManager.setLogLevel(8);
        // Selects the Exo2 kernel and its cache manager globally; any other code setting different
        // classes would change playback for all players.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);


        String KEY_FAST = "enable-accurate-seek";
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, KEY_FAST, 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        // Replaces the global option list with a single entry that sets "enable-accurate-seek" to
        // 1.
        GSYVideoManager.instance().setOptionModelList(list);

        videoPlayer.setShowPauseCover(true);

        videoPlayer.setEnlargeImageRes(R.drawable.max_190805);
        videoPlayer.setShrinkImageRes(R.drawable.min_190805);
        // The controls hide after 2000 ms without interaction.
        videoPlayer.setDismissControlTime(2000);
        videoPlayer.findViewById(R.id.back).
                setOnClickListener(new ActivityActionListener(activity));
        ImageView imageView = new ImageView(activity);
        //设置缩略图
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);
        // The thumbnail is a centre-cropped image loaded from thumb into the ImageView created
        // above.
        ImageLoader.getInstance().loadImage((ImageView) videoPlayer.getThumbImageView(), thumb);

        //设置旋转
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        orientationUtils.setIsPause(true);
        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new VideoFullscreenPlayerListener(videoPlayer, activity));
        videoPlayer.setPlayTag(activity.getClass().getSimpleName());
        // The play position comes from the clock cast to int, so each init produces a different
        // value.
        videoPlayer.setPlayPosition((int) System.currentTimeMillis());
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setLockLand(true);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(false);
        // Speed is fixed at 1.0 here, unlike DubWorkVideoInitHelper, which restores a saved speed.
        videoPlayer.setSpeed(1.0f, true);
        // With a null URL the player is fully configured but has no source to play.
        if (videoUrl != null) {
            videoPlayer.setUp(videoUrl, true, "");
        }

    }


    public void release() {
        if (player != null) {
            player.release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }


    public void onPause() {
        if (player != null) {
            player.onVideoPause();
        }
    }

    /**
     * Orientation is reset first, then the result of CustomManager.backFullscreen for this
     * player's key is returned; without a player the method returns false.
     */
    public boolean handleBackPress() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (player != null) {
            return CustomManager.backFullscreen(this.activity, player.getKey());
        }
        return false;
    }


}
