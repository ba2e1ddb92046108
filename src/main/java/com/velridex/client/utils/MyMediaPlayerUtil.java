/*
 * Plays audio from paths or raw resources through one shared static MediaPlayer. Every method
 * except PlayRawMusic creates that player lazily via getMediaPlayer and resets it before loading a
 * new source, so starting any clip cuts off the one before. The variants differ in three ways:
 * whether they prepare synchronously or asynchronously, whether they apply a playback speed (API
 * 23 and above only), and whether they route output between speakerphone and headset.
 * stopPlayAudio halts playback but keeps the player; clearPlayer releases it, and the next call
 * builds a fresh one. Failures are caught and printed, never rethrown.
 */
package com.velridex.client.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

public class MyMediaPlayerUtil {
    /**
     * Shared by every method except PlayRawMusic. It is null until the first play call or
     * getMediaPlayer, and null again after clearPlayer.
     */
    public static MediaPlayer mediaPlayer;

    /**
     * prepare() blocks the calling thread until the source is ready, then playback starts at once.
     */
    public static void PlayAudio(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer==null){
            getMediaPlayer();
        }
        try {
            // reset() returns the shared player to its idle state, so setDataSource is accepted
            // even when an earlier clip is still loaded or playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @param path             播放地址
     * @param speed            播放速度
     * @param startPlayer      播放成功的监听
     * @param onCompletionListener 播放完毕的监听
     */
    public static void PlayAudioAsync(String path, float speed, MediaPlayer.OnPreparedListener startPlayer, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer==null){
            getMediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // Returns immediately and nothing here calls start(), so playback begins only if the
            // caller's startPlayer listener starts the player once preparation finishes.
            mediaPlayer.prepareAsync();
            // Speed is applied only on API 23 (M) and above, where setPlaybackParams exists; older
            // devices play at normal speed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            }
            mediaPlayer.setOnPreparedListener(startPlayer);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void PlayAudioMusic(String path, MediaPlayer.OnCompletionListener onCompletionListener, Context context) {
        if (mediaPlayer==null){
            getMediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Turns the speakerphone off when Bluetooth A2DP or a wired headset is connected and
            // forces it on otherwise, so sound goes to the connected listening device if there is
            // one.
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setSpeakerphoneOn(true);
            }
            // Preparation is asynchronous, so start() runs in this listener once the source is
            // ready. The lambda parameter shadows the static field but receives the same player.
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.start();
            });
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 播放应用资源文件
     *
     * @param rawId
     * @param context
     */
    public static void PlayRawMusic(int rawId, Context context) {
        try {
            // Uses its own local player, independent of the shared field, so it can overlap other
            // playback. create() also prepares it, and the completion listener releases it after
            // one pass since looping is off.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, rawId);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
            // Sets both channels to 20% volume after playback has started.
            mediaPlayer.setVolume(0.2f, 0.2f);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void clearPlayer(){
        if (mediaPlayer!=null){
            // Nulling the field after release makes the next play call or getMediaPlayer build a
            // new player instead of touching a released one.
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

    public static MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }


    public static void playFromRawFile(Context context, int rawFileId) {
        if (mediaPlayer==null){
            getMediaPlayer();
        }
        try {
            mediaPlayer.reset();
            // The descriptor carries the resource's offset and length inside the package file, so
            // setDataSource reads just that slice; it is closed after playback starts.
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawFileId);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            afd.close();
            // Clears any completion listener an earlier call left on the shared player, so it does
            // not fire for this clip.
            mediaPlayer.setOnCompletionListener(null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public static void stopPlayAudio() {
        if (mediaPlayer != null) {
            try {
                // Calls stop() only while playing; the check and the empty catch make this a no-op
                // on an idle or errored player. The player is kept, and the next play call resets
                // it.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 播放
     *
     * @param path
     */
    public static void PlayAudio(String path, float speed, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer==null){
            getMediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            }
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 播放
     *
     * @param path
     */
    public static void PlayAudioMusic(String path, float speed, MediaPlayer.OnCompletionListener onCompletionListener, Context context) {
        if (mediaPlayer==null){
            getMediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setSpeakerphoneOn(true);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            }
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 播放指定地址音频
     *
     * @param name                 音频地址
     * @param startPlayer          播放成功的监听
     * @param onCompletionListener 播放完毕的监听
     */
    public static void PlayAudio(String name, MediaPlayer.OnPreparedListener startPlayer, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer==null){
            getMediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(name);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnPreparedListener(startPlayer);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 播放audio
     *
     * @param path
     */
    public static void PlayAudioMusic(String path, float speed, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer==null){
            getMediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            }
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
