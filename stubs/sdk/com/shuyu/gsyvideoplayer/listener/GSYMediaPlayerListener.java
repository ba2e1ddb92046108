// Stand-in for the GSY video player SDK (not served by any registry): what a manager tells its player view; no decoding.
package com.shuyu.gsyvideoplayer.listener;

/**
 * The calls a manager makes on the player view that currently plays through it.
 */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onError(int what, int extra);

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
