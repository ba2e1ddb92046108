// Stand-in for the SkEgn speech-scoring SDK (com.ralrato, not served): a plain engine that starts,
// records silence (its microphone hears nothing) and scores nothing; it reports each step to the
// listeners so that callers run.
package com.ralrato;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralrato.listener.OnPlayerListener;
import com.ralrato.listener.OnRecorderListener;
import com.ralrato.setting.EngineSetting;
import com.ralrato.setting.RecordSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class SkEgnManager {
    private static SkEgnManager instance;

    private final Context context;
    private EngineSetting engineSetting;
    private boolean initialized;
    private OnRecorderListener recorderListener;
    private OnPlayerListener playerListener;
    private String lastRecordPath;
    private boolean recording;
    private long recordStartedAt;
    private int sampleRate;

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
        sampleRate = setting.sampleRate > 0 ? setting.sampleRate : 16000;
        recordStartedAt = SystemClock.elapsedRealtime();
        try {
            writeSilence(0);
        } catch (IOException e) {
            listener.onStartRecordFail(e.getMessage());
            return;
        }
        recording = true;
        listener.onStart();
    }

    /** Ends the recording; the plain engine has no score to give and reports an empty one. */
    public void stopRecord() {
        if (!recording || recorderListener == null) {
            return;
        }
        recording = false;
        try {
            writeSilence(SystemClock.elapsedRealtime() - recordStartedAt);
        } catch (IOException ignored) {
            // The file written at the start stays.
        }
        recorderListener.onRecordEnd();
        recorderListener.onScore("{}");
    }

    /** Writes the recording at its path: a 16-bit mono PCM WAV of this many ms of silence. */
    private void writeSilence(long millis) throws IOException {
        int dataSize = (int) (sampleRate * millis / 1000) * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        File file = new File(lastRecordPath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[dataSize]);
        }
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
