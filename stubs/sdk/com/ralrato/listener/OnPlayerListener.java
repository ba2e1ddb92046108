// Stand-in for the SkEgn speech-scoring SDK (com.ralrato, not served): playback callbacks.
package com.ralrato.listener;

public interface OnPlayerListener {
    void onPlayStart();

    void onPlayEnd();

    void onPlayStartFail(String msg);
}
