/*
 * Plays bundled MP3 assets through three MediaPlayer instances (background, role and single), held
 * by one lazily created shared instance. play picks a player by media type and passes an index
 * into the asset path array to initMediaPlayer. initMediaPlayer stops and resets the player, loads
 * the asset and prepares it asynchronously, and onPrepared starts playback once it is ready. Pause
 * and resume of the background are tracked through isPause, and setBgVolume fades the background
 * volume over 500 ms with a CountDownTimer. releaseAll releases the players and clears the shared
 * instance, so the next getInstance builds fresh players.
 */
package com.velridex.client.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.LogUtil;

public class FiftyGameMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public final String TAG = FiftyGameMediaManager.class.getSimpleName();
    public static FiftyGameMediaManager sceneMediaManager;
    /**
     * Indices into fiftyGameRawArray; each value must match the position of its path there, e.g.
     * 13 selects typing_sound.mp3.
     */
    public static final int FIFTY_GAME_RAW_BINGO = 0;
    public static final int FIFTY_GAME_RAW_COUNTDOWN = 1;
    public static final int FIFTY_GAME_RAW_CLICK = 2;
    public static final int FIFTY_GAME_RAW_DUEL_BGM = 3;
    public static final int FIFTY_GAME_RAW_LEVEL_BGM = 4;
    public static final int FIFTY_GAME_RAW_RECORD_TIP = 5;
    public static final int FIFTY_GAME_RAW_WIN = 6;
    public static final int FIFTY_GAME_RAW_FAIL = 7;
    public static final int FIFTY_GAME_RAW_HIT = 8;
    public static final int FIFTY_GAME_RAW_NONE_OPERATION = 9;
    public static final int FIFTY_GAME_RAW_PRACTICE_BINGO = 10;
    public static final int FIFTY_GAME_RAW_PRACTICE_ERROR = 11;
    public static final int FIFTY_GAME_RAW_LUCK_DRAW_SUCCESS = 12;
    public static final int FIFTY_GAME_RAW_DIALOGUE_TYPING_SOUND = 13; // 打字音效
    //背景音乐
    public static final int MEDIA_BACKGROUND = 1;
    //角色音乐
    public static final int MEDIA_ROLE = 2;
    /**
     * Selects mSingleMediaPlayer in play; a mediaType other than 1, 2 or 3 falls to the default
     * branch and nothing plays.
     */
    public static final int MEDIA_SINGLE = 3;
    /**
     * One player per media type, so a background track, a role sound and a single effect can play
     * at the same time.
     */
    public MediaPlayer mBgMediaPlayer;
    public MediaPlayer mRoleMediaPlayer;

    public MediaPlayer mSingleMediaPlayer;

    public CountDownTimer volumeTimer;

    /**
     * Opened with AssetManager.openFd, so the order must match the FIFTY_GAME_RAW_* constants. An
     * index outside 0..13 throws inside initMediaPlayer's try block after stop and reset, leaving
     * that player silent.
     */
    public final String[] fiftyGameRawArray = new String[]{"fiftyGameRaw/bingo.mp3"
            , "fiftyGameRaw/countdown.mp3"
            , "fiftyGameRaw/click.mp3"
            , "fiftyGameRaw/duel_bgm.mp3"
            , "fiftyGameRaw/level_bgm.mp3"
            , "fiftyGameRaw/record_tip.mp3"
            , "fiftyGameRaw/win.mp3"
            , "fiftyGameRaw/fail.mp3"
            , "fiftyGameRaw/hit.mp3"
            , "fiftyGameRaw/none_operation.mp3"
            , "fiftyGameRaw/practice_bingo.mp3"
            , "fiftyGameRaw/practice_error.mp3"
            , "fiftyGameRaw/luck_draw_success.mp3"
            , "fiftyGameRaw/typing_sound.mp3"
    };

    /**
     * A value of -1 means no track is recorded; play checks only the background path, to skip
     * reloading the same track.
     */
    public int mBgCurrentPlayingPath = -1;
    public int mCurrentRolePath = -1;
    public int mCurrentSinglePath = -1;
    /**
     * initialBgVolume keeps the last volume given to the background player by play.
     * currentBgVolume is the start point for setBgVolume fades and changes only when a fade
     * finishes.
     */
    public float initialBgVolume = 0.6f;
    public float currentBgVolume = 1.0f;

    /**
     * Set only when onPause actually paused a playing background player; onResume restarts the
     * background only while it is true.
     */
    public boolean isPause = false;

    private void createBgMediaPlayer() {
        mBgMediaPlayer = new MediaPlayer();
    }

    private void createRoleMediaPlayer() {
        mRoleMediaPlayer = new MediaPlayer();
    }

    private void createSingleMediaPlayer() {
        mSingleMediaPlayer = new MediaPlayer();
    }

    public FiftyGameMediaManager() {
        createRoleMediaPlayer();
        createBgMediaPlayer();
        createSingleMediaPlayer();
    }

    /**
     * Creates the shared instance on the first call, or on the first call after releaseAll has
     * cleared it.
     */
    public static FiftyGameMediaManager getInstance() {
        if (sceneMediaManager == null) {
            sceneMediaManager = new FiftyGameMediaManager();
        }
        return sceneMediaManager;
    }

    /**
     * stop then reset return the player to the idle state that setDataSource requires, whatever it
     * was playing before.
     */
    private void initMediaPlayer(int raw, boolean isLoop, MediaPlayer mediaPlayer, double volumes) {
        LogUtil.d(TAG, "initMediaPlayer");
        if (mediaPlayer == null) return;
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            // The start offset and declared length locate this MP3 inside the packaged asset data,
            // so the player reads only that segment.
            AssetFileDescriptor fileDescriptor = BaseApplication.getContext().getResources().getAssets().openFd(fiftyGameRawArray[raw]);
            mediaPlayer.setDataSource(
                    fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),
                    fileDescriptor.getDeclaredLength());
            fileDescriptor.close();
            mediaPlayer.setLooping(isLoop);
            // Returns at once, so play returns before any sound starts; onPrepared starts the
            // player once preparation completes.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setVolume((float) volumes, (float) volumes);
            // Picks out the background player by hash code and records its volume in
            // initialBgVolume.
            if (mediaPlayer.hashCode() == mBgMediaPlayer.hashCode())
                initialBgVolume = (float) volumes;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A released player cannot be reused. releaseAll discards the whole manager, while
     * releaseBgMedia creates a replacement player.
     */
    private void releaseMediaPlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isPlaying throws on a player in an invalid state; that case returns false.
     */
    public boolean getBGMStatus() {
        try {
            return mBgMediaPlayer != null && mBgMediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtil.d(TAG, "onCompletion");
    }

    public void onMRolePause() {
        LogUtil.d(TAG, "onMRolePause");
        try {
            if (mRoleMediaPlayer != null && mRoleMediaPlayer.isPlaying()) {
                mRoleMediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMSinglePause() {
        LogUtil.d(TAG, "onMSinglePause");
        try {
            if (mSingleMediaPlayer != null && mSingleMediaPlayer.isPlaying()) {
                mSingleMediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        LogUtil.d(TAG, "onBgPause");
        try {
            if (mBgMediaPlayer != null && mBgMediaPlayer.isPlaying()) {
                mBgMediaPlayer.pause();
                isPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pause helper catches its own errors, so a failure on one player does not stop the
     * others from pausing.
     */
    public void onPauseAll() {
        try {
            LogUtil.d(TAG, "onPauseAll");
            onPause();
            onMRolePause();
            onMSinglePause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.d(TAG, "onPrepared");
        if (mp == null) return;
        mp.start();
    }

    /**
     * Resumes only the background player; role and single players paused by onPauseAll stay
     * paused.
     */
    public void onResume() {
        LogUtil.d(TAG, "onBgResume");
        try {
            if (mBgMediaPlayer != null && isPause) {
                mBgMediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play(int mediaType, int raw, boolean isLoop, double volumes) {
        LogUtil.d(TAG, "play1");

        switch (mediaType) {
            case MEDIA_BACKGROUND:
                try {
                    // Asking again for the background track already loaded returns early, so it
                    // keeps playing without restarting. For example, two calls to play(1, 3, true,
                    // 0.6) load duel_bgm.mp3 once. releaseBgMedia and releaseAll reset the path to
                    // -1.
                    if (mBgCurrentPlayingPath == raw) return;
                    if (mBgMediaPlayer == null) {
                        createBgMediaPlayer();
                    }
                    initMediaPlayer(raw, isLoop, mBgMediaPlayer, volumes);
                    mBgCurrentPlayingPath = raw;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The role and single players have no such check, so each call restarts the sound.
            case MEDIA_ROLE:
                try {
                    if (mRoleMediaPlayer == null) {
                        createRoleMediaPlayer();
                    }
                    initMediaPlayer(raw, isLoop, mRoleMediaPlayer, volumes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case MEDIA_SINGLE:
                try {
                    if (mSingleMediaPlayer == null) {
                        createSingleMediaPlayer();
                    }
                    initMediaPlayer(raw, isLoop, mSingleMediaPlayer, volumes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The next getInstance call creates a new manager with new players.
     */
    public void releaseAll() {
        try {
            LogUtil.d(TAG, "releaseAll");
            releaseMediaPlayer(mBgMediaPlayer);
            releaseMediaPlayer(mRoleMediaPlayer);
            releaseMediaPlayer(mSingleMediaPlayer);
            sceneMediaManager = null;
            mBgCurrentPlayingPath = -1;

            if (volumeTimer != null) {
                volumeTimer.cancel();
                volumeTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the background player and puts a fresh idle one in its place, so later background play
     * calls can load into it.
     */
    public void releaseBgMedia() {


        releaseMediaPlayer(mBgMediaPlayer);
        createBgMediaPlayer();
        mBgCurrentPlayingPath = -1;
    }

    /**
     * Starts a 500 ms fade in 50 ms ticks, and does nothing when volume equals currentBgVolume.
     * Any fade still running is cancelled first, and because currentBgVolume changes only in
     * onFinish, the new fade starts from the last finished volume.
     */
    public void setBgVolume(float volume) {
        try {
            if (mBgMediaPlayer != null && currentBgVolume != volume) {
                if (volumeTimer != null) {
                    volumeTimer.cancel();
                    volumeTimer = null;
                }
                volumeTimer = new CountDownTimer(500, 50) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        float diffRatio = volume - currentBgVolume;
                        float nextVolume;
                        // The step grows with the time remaining: with 250 ms left and a gap of
                        // 0.8, diffValue is 250/500 × 0.8 = 0.4.
                        float diffValue = millisUntilFinished * 1f / 500f * Math.abs(diffRatio);
                        if (currentBgVolume > volume) {
                            nextVolume = currentBgVolume - diffValue;
                        } else {
                            nextVolume = volume + diffValue;
                        }
                        if (mBgMediaPlayer != null)
                            mBgMediaPlayer.setVolume(nextVolume, nextVolume);
                    }

                    @Override
                    public void onFinish() {
                        // Sets the exact target and stores it as the base for the next setBgVolume
                        // call.
                        currentBgVolume = volume;
                        if (mBgMediaPlayer != null)
                            mBgMediaPlayer.setVolume(volume, volume);

                    }
                }.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only to the role player. setPlaybackParams exists from API 23 (M), so on older
     * devices the role player keeps its normal speed. Errors such as an unsupported speed are
     * swallowed.
     */
    public void setSpeed(float speed) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mRoleMediaPlayer != null) {
                mRoleMediaPlayer.setPlaybackParams(mRoleMediaPlayer.getPlaybackParams().setSpeed(speed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
