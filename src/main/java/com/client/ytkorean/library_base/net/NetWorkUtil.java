package com.client.ytkorean.library_base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network state checks through ConnectivityManager, and a reachability check of the API server.
 */
public class NetWorkUtil {

    /**
     * Told on the main thread whether the API server answered.
     */
    public interface PingListener {
        void onPingResult(boolean isReachable);
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable() && info.isConnected();
    }

    /**
     * The kind of the active network: "WIFI", "MOBILE", "ETHERNET", another type name, or "NONE".
     */
    public static String getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo(BaseApplication.getContext());
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            default:
                return info.getTypeName();
        }
    }

    /**
     * Requests the API server's base URL on a background thread; any HTTP answer counts as
     * reachable, a failed connection as not.
     */
    public static void pingUrl(PingListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean reachable = false;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(BaseHttpUrl.BaseURL.BASE_URL).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod("GET");
                reachable = connection.getResponseCode() > 0;
            } catch (Exception e) {
                reachable = false;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            final boolean result = reachable;
            if (listener != null) {
                mainHandler.post(() -> listener.onPingResult(result));
            }
        }, "ping").start();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
