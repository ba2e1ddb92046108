// Stand-in for IjkPlayer's IjkMediaPlayer (not served by any registry): a play clock with the real constants; no decoding.
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the position of a video without decoding it. Preparation reads the duration from the
 * source's metadata on a worker thread, or else from an MP4's movie header (0 when neither can be
 * read: the clock then runs without an end) and reports on the main thread; a local file that does
 * not exist reports an error. While
 * playing the position advances with the wall clock times the speed; at the duration the clock
 * either starts again (looping) or stops and reports completion.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_SILENT = 8;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endTask = this::onReachEnd;
    private String path;
    private Map<String, String> headers;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private volatile boolean released;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private float speed = 1f;
    private long duration;
    private long basePosition;
    private long startedAt;

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        this.path = path;
        this.headers = headers;
    }

    @Override
    public void prepareAsync() {
        new Thread(() -> {
            String local = path == null ? null : path.startsWith("file://") ? path.substring(7) : path.startsWith("/") ? path : null;
            if (path == null || (local != null && !new File(local).isFile())) {
                handler.post(() -> {
                    if (!released && errorListener != null) errorListener.onError(this, -10000, 0);
                });
                return;
            }
            long readDuration = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (local != null) {
                    retriever.setDataSource(local);
                } else {
                    retriever.setDataSource(path, headers == null ? new HashMap<>() : headers);
                }
                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (value != null) readDuration = Long.parseLong(value);
            } catch (Exception e) {
                readDuration = 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            if (readDuration <= 0) readDuration = mp4Duration(local);
            long found = readDuration;
            handler.post(() -> {
                if (released) return;
                duration = found;
                prepared = true;
                if (preparedListener != null) preparedListener.onPrepared(this);
            });
        }, "IjkMediaPlayer-prepare").start();
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        if (duration > 0 && basePosition >= duration) basePosition = 0;
        startedAt = SystemClock.elapsedRealtime();
        playing = true;
        scheduleEnd();
    }

    @Override
    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(endTask);
    }

    @Override
    public void seekTo(long msec) {
        basePosition = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        startedAt = SystemClock.elapsedRealtime();
        if (playing) scheduleEnd();
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return basePosition;
        long position = basePosition + (long) ((SystemClock.elapsedRealtime() - startedAt) * speed);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Changes the rate at which the position advances.
     */
    public void setSpeed(float speed) {
        if (speed <= 0) return;
        basePosition = getCurrentPosition();
        startedAt = SystemClock.elapsedRealtime();
        this.speed = speed;
        if (playing) scheduleEnd();
    }

    @Override
    public void release() {
        released = true;
        playing = false;
        prepared = false;
        handler.removeCallbacks(endTask);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * The duration in ms that an MP4 source's movie header (moov/mvhd) gives, 0 if it has none.
     */
    private long mp4Duration(String local) {
        try {
            InputStream source;
            if (local != null) {
                source = new FileInputStream(local);
            } else {
                URLConnection connection = new URL(path).openConnection();
                if (headers != null) headers.forEach(connection::setRequestProperty);
                source = connection.getInputStream();
            }
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(source))) {
                while (true) {
                    long size = in.readInt() & 0xffffffffL;
                    byte[] type = new byte[4];
                    in.readFully(type);
                    long header = 8;
                    if (size == 1) {
                        size = in.readLong();
                        header = 16;
                    }
                    String name = new String(type, StandardCharsets.ISO_8859_1);
                    if (name.equals("moov")) continue;
                    if (name.equals("mvhd")) {
                        int version = in.readInt() >>> 24;
                        in.skipNBytes(version == 1 ? 16 : 8);
                        long timescale = in.readInt() & 0xffffffffL;
                        long units = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                        return timescale == 0 ? 0 : units * 1000 / timescale;
                    }
                    if (size < header) return 0;
                    in.skipNBytes(size - header);
                }
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (duration > 0) handler.postDelayed(endTask, Math.max(0, (long) ((duration - basePosition) / speed)));
    }

    private void onReachEnd() {
        if (!playing) return;
        if (looping) {
            basePosition = 0;
            startedAt = SystemClock.elapsedRealtime();
            scheduleEnd();
            return;
        }
        basePosition = duration;
        playing = false;
        if (completionListener != null) completionListener.onCompletion(this);
    }
}
