/*
 * Drives three MediaPlayer instances, for background, role and single clips, through one lazily
 * created shared instance. play routes by media type to initMediaPlayer, which resets the player,
 * prepares it asynchronously and registers this object as the prepared and completion listener.
 * onPrepared starts playback and fades the background down to 0.1 for role and single clips, and
 * onCompletion fades it back to the volume recorded when the background started. Fades go through
 * one CountDownTimer in setBgVolume. An ImageView bound with bindAminView shows a playing image by
 * type and is reset by stopTargetViewAnim. releaseAll frees the players and clears the singleton,
 * so the next getInstance builds fresh ones.
 */
package com.velridex.client.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;

import com.client.ytkorean.library_base.constants.Constants;
import com.velridex.client.R;

import java.io.IOException;

/**
 * 这是一个读取音乐和对应动画播放的工具类
 * 功能:
 * 1. 同时播放背景音、角色音和单独音频,当角色音结束后背景音继续播放
 * 2. 在音频准备播放的时候设置背景音为低音量,当角色音播放完成则恢复音量
 */
public class SceneMediaManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {


    /**
     * Cleared by releaseAll, so getInstance creates a new manager with new players afterwards.
     */
    public static SceneMediaManager sceneMediaManager;

    /**
     * These values match the case labels used by both play overloads.
     */
    public static final int MEDIA_BACKGROUND = 1;
    public static final int MEDIA_ROLE = 2;
    public static final int MEDIA_SINGLE = 3;

    public MediaPlayer mBgMediaPlayer;
    public MediaPlayer mRoleMediaPlayer;
    public MediaPlayer mSingleMediaPlayer;

    /**
     * Used by play to skip a repeat request for the background clip that is already set;
     * releaseAll sets it to null, which the play checks guard against.
     */
    public String mBgCurrentPlayingPath = "";
    /**
     * Compared against the requested path in the view-bound play to decide between starting a clip
     * and stopping the current one.
     */
    public String mCurrentRolePath = "";//当前播放角色音路径
    public String mCurrentSinglePath = "";
    //背景音量
    public float initialBgVolume = 1.0f;
    /**
     * The last volume a fade finished at; it changes only in the timer's onFinish, so a fade
     * cancelled midway leaves the old value.
     */
    public float currentBgVolume = 1.0f;

    public SceneMediaManager() {
        creatBgMediaPlayer();
        creatRoleMediaPlayer();
        creatSingleMediaPlayer();
    }

    /**
     * Not synchronized, so it is meant to be called from one thread, such as the main thread that
     * CountDownTimer callbacks also use.
     */
    public static SceneMediaManager getInstance() {
        if (sceneMediaManager == null) {
            sceneMediaManager = new SceneMediaManager();
        }
        return sceneMediaManager;
    }


    /**
     * 停止播放并释放所有播放器
     */
    public void releaseAll() {

        try {
            releaseMediaPlayer(mBgMediaPlayer);
            releaseMediaPlayer(mRoleMediaPlayer);
            releaseMediaPlayer(mSingleMediaPlayer);

            // The players referenced by this object are released and not recreated here; only a
            // new instance from getInstance has usable players.
            sceneMediaManager = null;
            mBgCurrentPlayingPath = null;

            if (volumnTimer != null) {
                volumnTimer.cancel();
                volumnTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Recreates the background player right away and clears the stored path, so a later play of
     * the same background path is not skipped.
     */
    public void releaseBgMedia() {
        releaseMediaPlayer(mBgMediaPlayer);
        creatBgMediaPlayer();
        mBgCurrentPlayingPath = "";
    }

    /**
     * 角色音或单独音频准备好时将背景音调低,然后开始播放
     *
     * @param mp MediaPlayer
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp == null) {
            return;
        }
        try {

            // Players are told apart by comparing hashCode values; the background player matches
            // neither check and starts without changing its own volume.
            if (mRoleMediaPlayer != null && mp.hashCode() == mRoleMediaPlayer.hashCode()
                    || mSingleMediaPlayer != null && mp.hashCode() == mSingleMediaPlayer.hashCode()) {
                float v = 0.1f;
                setBgVolume(v);

            }

            // Starting here is the only step that begins playback, because initMediaPlayer only
            // calls prepareAsync.
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当播放结束后,恢复背景音音量,并且停止图片的动画播放
     *
     * @param mp MediaPlayer
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == null) {
            return;
        }
        try {
            // When the role player finishes, the bound view is reset and the volume recorded in
            // initMediaPlayer is restored. When the single player finishes, only the volume is
            // restored. Either way the finished path is cleared, so the next tap on that clip
            // plays it again.
            if (mRoleMediaPlayer != null && mp.hashCode() == mRoleMediaPlayer.hashCode()) {
                stopTargetViewAnim();
                mCurrentRolePath = "";
                setBgVolume(initialBgVolume);
            }
            if (mSingleMediaPlayer != null && mp.hashCode() == mSingleMediaPlayer.hashCode()) {
                mCurrentSinglePath = "";
                setBgVolume(initialBgVolume);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public CountDownTimer volumnTimer;

    /**
     * 将音量在短时间内慢慢调整到目标音量
     *
     * @param volume 目标音量
     */
    public void setBgVolume(final float volume) {
        try {
            // Returns early when the target equals the last finished volume, so repeated restores
            // to the same level start no timer.
            if (mBgMediaPlayer == null || currentBgVolume == volume) {
                return;
            }
            // Only one fade runs at a time; a new target cancels the previous fade, whose onFinish
            // then never runs.
            if (volumnTimer != null) {
                volumnTimer.cancel();
                volumnTimer = null;
            }
            // Runs for 500 ms, ticking about every 50 ms.
            volumnTimer = new CountDownTimer(500, 50) {

                @Override
                public void onTick(long l) {
                    // l is the milliseconds left, so this fraction falls from about 1 toward 0.
                    // Fading from 1.0 to 0.1, dis is 0.9 and at l = 450 the volume is 0.1 + 0.9 ×
                    // 0.9 = 0.91, moving toward 0.1. Fading up from 0.1 to 1.0 uses 1.0 − fraction
                    // × 0.9, rising from near 0.1.
                    float incrementPerSecond = 1.0f * l / 500;
                    float dis = Math.abs(volume - currentBgVolume);
                    float re = volume;
                    if (currentBgVolume > volume) {
                        re = volume + incrementPerSecond * dis;
                    } else {
                        re = volume - incrementPerSecond * dis;
                    }
                    if (mBgMediaPlayer != null) {
                        mBgMediaPlayer.setVolume(re, re);
                    }
                }

                @Override
                public void onFinish() {
                    // The exact target is applied at the end, because the last tick leaves a small
                    // remainder.
                    currentBgVolume = volume;
                    if (mBgMediaPlayer != null) {
                        mBgMediaPlayer.setVolume(volume, volume);
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 动画类型
    public int imagetype;
    /**
     * Only one view is bound at a time; stopTargetViewAnim resets it and sets this field back to
     * null.
     */
    public ImageView targetView;

    /**
     * 设置视图动画
     *
     * @param targetView 显示动画的视图
     * @param imagetype  动画类型
     */
    public void bindAminView(ImageView targetView, int imagetype) {
        try {

            // The previously bound view is returned to its idle image before the new one is
            // stored.
            stopTargetViewAnim();

            this.targetView = targetView;
            this.imagetype = imagetype;
            if (targetView == null) {
                return;
            }
            // Types 1 to 5 load an animated drawable and cast it to AnimationDrawable to start it,
            // so those resources must be animation lists. Type 6 sets a still image. Any other
            // value is stored but changes nothing on the view.
            switch (imagetype) {
                case 1:

                    targetView.setImageResource(R.drawable.anim_scene_record_play);
                    ((AnimationDrawable) targetView.getDrawable()).start();
                    break;
                case 2:

                    targetView.setImageResource(R.drawable.anim_scene_record_play_type2);
                    ((AnimationDrawable) targetView.getDrawable()).start();
                    break;
                case 3:

                    targetView.setImageResource(R.drawable.anim_scene_record_play_type3);
                    ((AnimationDrawable) targetView.getDrawable()).start();
                    break;
                case 4:

                    targetView.setImageResource(R.drawable.anim_scene_record_play);
                    ((AnimationDrawable) targetView.getDrawable()).start();
                    break;
                case 5:

                    targetView.setImageResource(R.drawable.anim_audio_play_pronunciation);
                    ((AnimationDrawable) targetView.getDrawable()).start();
                    break;
                case 6:

                    targetView.setImageResource(R.drawable.ic_stop_wode_0615);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopTargetViewAnim() {
        try {

            // The idle image chosen here depends on the type that was stored when the view was
            // bound, not on the media type.
            if (targetView != null) {
                targetView.clearAnimation();
                switch (imagetype) {
                    case 1:
                        targetView.setImageResource(R.drawable.resheng_190916);
                        break;
                    case 2:

                        targetView.setImageResource(R.drawable.ic_mu1_0326);
                        break;
                    case 3:

                        targetView.setImageResource(R.drawable.resheng_1909161);
                        break;
                    case 4:
                        targetView.setImageResource(R.drawable.rec3_190916);
                        break;
                    case 5:
                        targetView.setImageResource(R.drawable.ic_cankaofayin_1);
                        // Clearing the role path lets the next tap on the same item play again
                        // after a type 5 animation is stopped. For other types a stop keeps the
                        // path, so a tap while the clip plays only stops it.
                        mCurrentRolePath="";
                        break;
                    case 6:
                        targetView.setImageResource(R.drawable.ic_play_wode_0615);
                        break;
                }
                // Clearing the reference makes a second call do nothing until bindAminView binds a
                // view again.
                targetView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 按类型播放音频文件,不绑定动画
     *
     * @param mediaType BG = 1; ROLE = 2; SINGLE = 3;
     * @param filePath  音频路径
     * @param isLoop    是否循环
     * @param volume    音量
     */
    public void play(int mediaType, String filePath, boolean isLoop, double volume) {
        try {
            switch (mediaType) {

                case 1:
                    // Requesting the background clip that is already set is ignored, so the
                    // background keeps playing instead of restarting.
                    if (mBgCurrentPlayingPath != null && mBgCurrentPlayingPath.equals(filePath)) {
                        return;
                    }
                    if (mBgMediaPlayer == null) {
                        creatBgMediaPlayer();
                    }
                    initMediaPlayer(filePath, isLoop, mBgMediaPlayer, volume);
                    mBgCurrentPlayingPath = filePath;
                    break;
                case 2:
                    if (mRoleMediaPlayer == null) {
                        creatRoleMediaPlayer();
                    }
                    // Unlike the view-bound overload, this path neither binds a view nor records
                    // mCurrentRolePath.
                    initMediaPlayer(filePath, isLoop, mRoleMediaPlayer, volume);
                    break;

                case 3:
                    if (mSingleMediaPlayer == null) {
                        creatRoleMediaPlayer();
                    }
                    initMediaPlayer(filePath, isLoop, mSingleMediaPlayer, volume);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按类型播放音频文件,并绑定动画视图
     *
     * @param mediaType BG = 1; ROLE = 2; SINGLE = 3;
     * @param filePath  音频路径
     * @param isLoop    是否循环
     * @param volume    音量
     * @param imageView 显示动画的视图
     * @param imgType   动画类型
     */
    public void play(int mediaType, String filePath, boolean isLoop, double volume, ImageView imageView, int imgType) {
        try {


            // Empty or null paths are ignored entirely, for all media types.
            if (!TextUtils.isEmpty(filePath)) {
                switch (mediaType) {

                    case 1:
                        if (mBgCurrentPlayingPath != null && mBgCurrentPlayingPath.equals(filePath)) {
                            return;
                        }
                        if (mBgMediaPlayer == null) {
                            creatBgMediaPlayer();
                        }
                        initMediaPlayer(filePath, isLoop, mBgMediaPlayer, volume);
                        mBgCurrentPlayingPath = filePath;
                        break;
                    case 2:
                        if (mRoleMediaPlayer == null) {
                            creatRoleMediaPlayer();
                        }
                        try {
                            // A running role clip is always stopped and its view reset first, so a
                            // tap on another item switches clips instead of overlapping them.
                            if (mRoleMediaPlayer.isPlaying()) {
                                stopTargetViewAnim();
                                mRoleMediaPlayer.stop();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 再次点击同一路径时只停止播放并恢复背景音量
                        if (!mCurrentRolePath.equals(filePath)) {
                            bindAminView(imageView, imgType);
                            initMediaPlayer(filePath, isLoop, mRoleMediaPlayer, volume);
                            mCurrentRolePath = filePath;
                        } else {
                            mCurrentRolePath = "";
                            setBgVolume(initialBgVolume);
                        }
                        break;

                    case 3:
                        if (mSingleMediaPlayer == null) {
                            creatSingleMediaPlayer();
                        }
                        // The same path while playing stops it. A clip that played to its end has
                        // its path cleared, so tapping it again plays it again.
                        if (!mCurrentSinglePath.equals(filePath)) {
                            initMediaPlayer(filePath, isLoop, mSingleMediaPlayer, volume);
                            mCurrentSinglePath = filePath;
                        } else {
                            // When the path matches but the player is not playing, for instance
                            // while it is still preparing, nothing happens.
                            if (mSingleMediaPlayer.isPlaying()) {
                                // This resets whichever view is currently bound, even though
                                // single clips bind no view in this method.
                                stopTargetViewAnim();
                                mCurrentSinglePath = "";
                                try {
                                    if (mSingleMediaPlayer.isPlaying()) {
                                        mSingleMediaPlayer.stop();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                setBgVolume(initialBgVolume);
                            }
                        }
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Set only when onPause actually paused a playing background, so onResume does not start a
     * background that was already stopped.
     */
    public boolean isPause = false;

    /**
     * 每一次activity的生命周期变化时都要调用这个方法
     */
    public void onPause() {
        try {
            if (mBgMediaPlayer != null) {
                if (mBgMediaPlayer.isPlaying()) {
                    mBgMediaPlayer.pause();
                    isPause = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only the role clip, leaving the bound view, the stored path and the background volume
     * unchanged.
     */
    public void onMRolePause() {
        try {
            if (mRoleMediaPlayer != null) {
                if (mRoleMediaPlayer.isPlaying()) {
                    mRoleMediaPlayer.pause();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports true only when the background player exists and is playing; an exception from the
     * player is reported as false.
     */
    public boolean getBGMstaus() {
        try {
            if (mBgMediaPlayer != null) {
                if (mBgMediaPlayer.isPlaying()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void onResume() {
        try {
            // Restarts the background only when onPause had paused it; this method does not clear
            // the flag.
            if (mBgMediaPlayer != null && isPause) {
                mBgMediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void creatBgMediaPlayer() {
        mBgMediaPlayer = new MediaPlayer();
    }

    private void creatRoleMediaPlayer() {
        mRoleMediaPlayer = new MediaPlayer();
    }

    private void creatSingleMediaPlayer() {
        mSingleMediaPlayer = new MediaPlayer();
    }


    private void initMediaPlayer(final String filePath, boolean isLoop, final MediaPlayer mediaPlayer, double volume) {
        try {

            // reset is required before setDataSource, so one player can be reused for a new file
            // on every play call.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setLooping(isLoop);
            mediaPlayer.prepareAsync();
            // These listeners drive the rest of the flow: onPrepared starts playback, onCompletion
            // restores volume and views.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            float vol = (float) volume;
            mediaPlayer.setVolume(vol, vol);
            // Only the background player records its requested volume, which is the level that
            // completion and stop later fade back to.
            if (mediaPlayer.hashCode() == mBgMediaPlayer.hashCode()) {
                initialBgVolume = vol;
            }
            // The role player's speed is set from the stored setting every time a role clip is
            // loaded.
            if (mediaPlayer.hashCode() == mRoleMediaPlayer.hashCode()) {
                //根据Sp读取
                setSpeed(Constants.SP.playSpeed);

            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only to the role player; below API 23 the call has no effect.
     */
    public void setSpeed(float speed) {
        try {
            //setPlaybackParams 需要 API 23
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (mRoleMediaPlayer != null) {
                    mRoleMediaPlayer.setPlaybackParams(mRoleMediaPlayer.getPlaybackParams().setSpeed(speed));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * reset comes before release; once released, a player is not used again by this class unless
     * it is recreated.
     */
    private void releaseMediaPlayer(MediaPlayer mediaPlayer) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
