// Stand-in for the SkEgn speech-scoring SDK (com.ralrato, not served): recording and score callbacks.
package com.ralrato.listener;

public interface OnRecorderListener {
    void onStartRecordFail(String msg);

    void onStart();

    void onPause();

    void onRecording(int vadStatus, int soundIntensity);

    void onTick(long millisUntilFinished, double percentUntilFinished);

    void onRecordEnd();

    void onScore(String score);
}
