package com.velridex.client.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Fetches the videos around the one on screen ahead of time, so the next page starts at once.
 * Each task downloads a video (up to {@link #PRELOAD_LIMIT} bytes) into the cache folder; a
 * video fetched in full plays from there. While the user scrolls, the tasks on the far side are
 * paused and taken up again when scrolling stops.
 */
public class PreloadManager {
    /** Videos larger than this are left to stream. */
    public static final int PRELOAD_LIMIT = 8 * 1024 * 1024;

    private static PreloadManager instance;

    private final File dir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, Task> tasks = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        dir = new File(context.getCacheDir(), "preload");
        dir.mkdirs();
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new PreloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Queues the video of the page at this position. */
    public synchronized void addPreloadTask(String url, int position) {
        if (url == null || tasks.containsKey(url) || cached(url).exists()) return;
        Task task = new Task(url, position);
        tasks.put(url, task);
        task.start();
    }

    public synchronized void removePreloadTask(String url) {
        Task task = tasks.remove(url);
        if (task != null) task.cancel();
    }

    public synchronized void removeAllPreloadTask() {
        for (Task task : tasks.values()) task.cancel();
        tasks.clear();
    }

    /** Scrolling from position: stops the tasks behind the way the user is going. */
    public synchronized void pausePreload(int position, boolean reverse) {
        for (Task task : tasks.values()) {
            if (reverse ? task.position >= position : task.position <= position) task.cancel();
        }
    }

    /** Scrolling stopped at position: takes up the tasks the way the user was going. */
    public synchronized void resumePreload(int position, boolean reverse) {
        for (Task task : tasks.values()) {
            if (reverse ? task.position < position : task.position > position) task.start();
        }
    }

    /** The cached file when the video was fetched in full, else the URL itself. */
    public String getPlayUrl(String url) {
        File file = cached(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    private File cached(String url) {
        return new File(dir, md5(url) + ".mp4");
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(s.hashCode());
        }
    }

    private final class Task implements Runnable {
        final String url;
        final int position;
        Future<?> future;
        volatile boolean cancelled;

        Task(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void start() {
            cancelled = false;
            if (future != null && !future.isDone()) return;
            future = executor.submit(this);
        }

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            File target = cached(url);
            if (target.exists() || !url.startsWith("http")) return;
            File part = new File(target.getPath() + ".part");
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (c.getContentLengthLong() > PRELOAD_LIMIT) {
                    c.disconnect();
                    return;
                }
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    long total = 0;
                    while ((n = in.read(buf)) > 0) {
                        if (cancelled || (total += n) > PRELOAD_LIMIT) return;
                        out.write(buf, 0, n);
                    }
                }
                if (!cancelled) part.renameTo(target);
            } catch (IOException e) {
                part.delete();
            } finally {
                if (part.exists()) part.delete();
            }
        }
    }
}
