// Stand-in for the GSY video player SDK (not served by any registry): what a player view asks of its manager; no decoding.
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

/**
 * The manager as a player view uses it: who is playing, preparing a source and the play clock.
 */
public interface GSYVideoViewBridge {

    GSYMediaPlayerListener listener();

    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    void setLastListener(GSYMediaPlayerListener lastListener);

    void setPlayTag(String playTag);

    void setPlayPosition(int playPosition);

    void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath, String overrideExtension);

    void releaseMediaPlayer();

    void setSpeed(float speed, boolean soundTouch);

    boolean isPlaying();

    void start();

    void pause();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();
}
