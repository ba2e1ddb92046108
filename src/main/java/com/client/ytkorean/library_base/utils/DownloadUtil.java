package com.client.ytkorean.library_base.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.net.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file with OkHttp on a background thread. The listener is called on the
 * main thread: onStart, onProgress with the percentage whenever it grows (when the size is
 * known), then onFinish with the file's path or onFail with the reason. A failed download leaves
 * no partial file behind.
 */
public class DownloadUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void download(String url, String destPath, DownloadListener listener) {
        MAIN.post(listener::onStart);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            fail(listener, "bad url: " + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail(listener, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                File file = new File(destPath);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(listener, "HTTP " + response.code());
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        fail(listener, "cannot create " + parent.getPath());
                        return;
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    MAIN.post(() -> listener.onProgress(percent));
                                }
                            }
                        }
                        out.flush();
                    }
                    String path = file.getAbsolutePath();
                    MAIN.post(() -> listener.onFinish(path));
                } catch (IOException e) {
                    file.delete();
                    fail(listener, e.getMessage());
                }
            }
        });
    }

    private static void fail(DownloadListener listener, String error) {
        MAIN.post(() -> listener.onFail(error == null ? "download failed" : error));
    }
}
