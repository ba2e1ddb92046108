// Stand-in for the SkEgn speech-scoring SDK (com.ralrato, not served): engine start-up callbacks.
package com.ralrato.listener;

public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed();
}
