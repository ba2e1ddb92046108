// Stand-in for the SkEgn speech-scoring SDK (com.ralrato, not served): a plain engine that starts,
// records nothing and scores nothing; it reports each step to the listeners so that callers run.
package com.ralrato;

import android.content.Context;
import android.text.TextUtils;

import com.ralrato.listener.OnPlayerListener;
import com.ralrato.listener.OnRecorderListener;
import com.ralrato.setting.EngineSetting;
import com.ralrato.setting.RecordSetting;

import java.io.File;

public class SkEgnManager {
    private static SkEgnManager instance;

    private final Context context;
    private EngineSetting engineSetting;
    private boolean initialized;
    private OnRecorderListener recorderListener;
    private OnPlayerListener playerListener;
    private String lastRecordPath;
    private boolean recording;

    private SkEgnManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager(context);
        }
        return instance;
    }

    /** Starts the engine: it needs an app key and a secret key. */
    public void initEngine(String appKey, String secretKey, String userId, EngineSetting setting) {
        engineSetting = setting;
        if (setting.onInitEngineListener != null) {
            setting.onInitEngineListener.onStartInitEngine();
        }
        initialized = !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(secretKey);
        if (setting.onInitEngineListener != null) {
            if (initialized) {
                setting.onInitEngineListener.onInitEngineSuccess();
            } else {
                setting.onInitEngineListener.onInitEngineFailed();
            }
        }
    }

    /** Starts a recording; it fails when the engine is not started. */
    public void startRecord(RecordSetting setting, OnRecorderListener listener) {
        recorderListener = listener;
        if (!initialized) {
            listener.onStartRecordFail("engine not initialized");
            return;
        }
        String folder = TextUtils.isEmpty(setting.recordFilePath) ? new File(context.getFilesDir(), "record").getPath() : setting.recordFilePath;
        String name = TextUtils.isEmpty(setting.recordName) ? String.valueOf(System.currentTimeMillis()) : setting.recordName;
        lastRecordPath = new File(folder, name + ".wav").getPath();
        recording = true;
        listener.onStart();
    }

    /** Ends the recording; the plain engine has no score to give and reports an empty one. */
    public void stopRecord() {
        if (!recording || recorderListener == null) {
            return;
        }
        recording = false;
        recorderListener.onRecordEnd();
        recorderListener.onScore("{}");
    }

    public void cancel() {
        recording = false;
    }

    public void setPlayerListener(OnPlayerListener listener) {
        playerListener = listener;
    }

    public void playback() {
        playWithPath(lastRecordPath);
    }

    /** The plain engine plays nothing: a missing file fails, an existing one starts and ends. */
    public void playWithPath(String path) {
        if (playerListener == null) {
            return;
        }
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            playerListener.onPlayStartFail("file not found: " + path);
            return;
        }
        playerListener.onPlayStart();
        playerListener.onPlayEnd();
    }

    public void stopPlay() {
    }

    public String getLastRecordPath() {
        return lastRecordPath;
    }

    public void clearActivityListener() {
        recorderListener = null;
        playerListener = null;
    }

    public void clearInitListener() {
        if (engineSetting != null) {
            engineSetting.onInitEngineListener = null;
        }
    }

    public void recycle() {
        initialized = false;
        recording = false;
    }
}
