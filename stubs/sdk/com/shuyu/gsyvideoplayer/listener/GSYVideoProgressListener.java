// Stand-in for the GSY video player SDK (not served by any registry): the play-progress callback; no decoding.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Called while a video plays: progress in percent, the buffered percent, the position and the
 * duration in milliseconds.
 */
public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
