package com.client.ytkorean.library_base.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads local files with the Qiniu SDK. The storage is the app's API server: the SDK's zone is
 * a FixedZone on "&lt;base&gt;upload" ({@link BaseHttpUrl}), every file goes up as one form upload,
 * and a key is then served at "&lt;base&gt;files/&lt;key&gt;". Upload tokens come from GET
 * api/auth/uploadToken; the last one fetched is kept.
 */
public class QiNiuUploadManage {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static volatile String upToken = "";
    private static UploadManager uploadManager;

    /**
     * The upload token fetched last, or "" before the first upload; {@link #upload} fetches a
     * fresh token when handed "".
     */
    public static String getUpToken() {
        return upToken;
    }

    /**
     * Uploads the file at localPath under key. The listener hears, on the main thread, onStart,
     * then onFinish with the file's public URL or onError with the reason.
     */
    public static void upload(String localPath, String token, String key, UploadListener listener) {
        onMain(listener::onStart);
        File file = localPath == null ? null : new File(localPath);
        if (file == null || !file.isFile()) {
            onMain(() -> listener.onError("上传失败：文件不存在"));
            return;
        }
        new Thread(() -> {
            String useToken = token;
            if (TextUtils.isEmpty(useToken)) {
                try {
                    useToken = fetchToken();
                } catch (IOException e) {
                    onMain(() -> listener.onError("上传失败：" + e.getMessage()));
                    return;
                }
            }
            manager().put(file, key, useToken, (upKey, info, response) -> {
                if (info.isOK()) {
                    String url = BaseHttpUrl.BaseURL.BASE_URL + "files/" + (upKey != null ? upKey : key);
                    onMain(() -> listener.onFinish(url));
                } else {
                    onMain(() -> listener.onError("上传失败：" + info.error));
                }
            }, null);
        }).start();
    }

    /** Asks the API server for a new upload token and keeps it. */
    private static String fetchToken() throws IOException {
        Request.Builder request = new Request.Builder().url(BaseHttpUrl.BaseURL.BASE_URL + "api/auth/uploadToken");
        if (BaseApplication.isLogin()) {
            request.header("token", BaseApplication.token);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            JSONObject json = new JSONObject(body.string());
            String token = json.optString("data", "");
            if (json.optInt("code") != 200 || TextUtils.isEmpty(token)) {
                throw new IOException(json.optString("msg", "no upload token"));
            }
            upToken = token;
            return token;
        } catch (JSONException e) {
            throw new IOException("bad upload token answer", e);
        }
    }

    /** The SDK pointed at "&lt;base&gt;upload", with no size sent in chunks; the screens that upload by themselves use it too. */
    public static synchronized UploadManager manager() {
        if (uploadManager == null) {
            URI base = URI.create(BaseHttpUrl.BaseURL.BASE_URL);
            String upDomain = base.getRawAuthority() + base.getRawPath() + "upload";
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{upDomain}))
                    .useHttps("https".equals(base.getScheme()))
                    .putThreshhold(Integer.MAX_VALUE)
                    .build();
            uploadManager = new UploadManager(config);
        }
        return uploadManager;
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Hears one upload: started, failed with a message, or finished with the public URL.
     */
    public interface UploadListener {
        void onStart();

        void onError(String msg);

        void onFinish(String publicUrl);
    }
}
