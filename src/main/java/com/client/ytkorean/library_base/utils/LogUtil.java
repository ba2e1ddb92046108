package com.client.ytkorean.library_base.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin wrapper over {@link Log}. The one-argument forms log under {@link #TAG}.
 */
public class LogUtil {
    public static final String TAG = "LogUtil";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * Logs a JSON string indented by four spaces, after an optional header line. Text that is not
     * a JSON object or array is logged as it is.
     */
    public static void printJson(String tag, String json, String header) {
        String message;
        try {
            String trimmed = json == null ? "" : json.trim();
            if (trimmed.startsWith("{")) {
                message = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                message = new JSONArray(trimmed).toString(4);
            } else {
                message = trimmed;
            }
        } catch (JSONException e) {
            message = json;
        }
        if (header != null && !header.isEmpty()) {
            d(tag, header);
        }
        for (String line : String.valueOf(message).split("\n")) {
            d(tag, line);
        }
    }
}
