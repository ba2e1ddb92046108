// Stand-in for the Geetest OneLogin SDK (not served by any registry): one-tap login that hands out a checkable token; it signs nobody in itself.
package com.geetest.onelogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Carrier one-tap login without a carrier. The "SIM number" is a mobile number made once per
 * install and kept in the app's preferences. {@link #preGetToken} answers with a process id and
 * the masked number (access code valid for 120 s); {@link #requestToken} uses that process id
 * once and answers with a token the app sends to its own server, which decides who signs in:
 * <pre>token = base64url(number, no padding) + "." + hex(HMAC-SHA256(key = app id UTF-8,
 *         message = process_id + "|" + number))</pre>
 * There is no authorisation page. Results arrive on the main thread.
 */
public class OneLoginHelper {
    private static final long ACCESS_CODE_VALIDITY_MS = 120_000;
    private static final OneLoginHelper sInstance = new OneLoginHelper();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private String mAppId;
    private String mProcessId;
    private String mNumber;
    private long mPreGetTokenTime;
    private boolean mPreGetTokenSuccess;
    private boolean mPreGetTokenComplete = true;
    private final Map<String, AuthRegisterViewConfig> mRegisterViews = new LinkedHashMap<>();

    public static OneLoginHelper with() {
        return sInstance;
    }

    public OneLoginHelper init(Context context) {
        mContext = context.getApplicationContext();
        return this;
    }

    public boolean isInitSuccess() {
        return mContext != null;
    }

    /**
     * Fetches a process id and the masked number for the app id; the timeout (ms) is not needed
     * without a carrier.
     */
    public void preGetToken(String appId, int timeout, AbstractOneLoginListener listener) {
        mPreGetTokenComplete = false;
        mPreGetTokenSuccess = false;
        JSONObject result;
        if (mContext == null) {
            result = failure("-20100", "OneLogin is not initialised");
        } else if (TextUtils.isEmpty(appId)) {
            result = failure("-20101", "app id is empty");
        } else {
            mAppId = appId;
            mNumber = simNumber();
            mProcessId = UUID.randomUUID().toString().replace("-", "");
            mPreGetTokenTime = SystemClock.elapsedRealtime();
            mPreGetTokenSuccess = true;
            result = new JSONObject();
            put(result, "status", 200);
            put(result, "process_id", mProcessId);
            put(result, "number", mNumber.substring(0, 3) + "****" + mNumber.substring(7));
            put(result, "operator", "CM");
            put(result, "app_id", appId);
        }
        JSONObject answer = result;
        mHandler.post(() -> {
            mPreGetTokenComplete = true;
            listener.onResult(answer);
        });
    }

    public boolean isPreGetTokenSuccess() {
        return mPreGetTokenSuccess;
    }

    public boolean isPreGetTokenComplete() {
        return mPreGetTokenComplete;
    }

    public boolean isAccessCodeExpired() {
        return SystemClock.elapsedRealtime() - mPreGetTokenTime > ACCESS_CODE_VALIDITY_MS;
    }

    /**
     * Turns the pre-fetched process id into a login token (once); fails if there is no valid
     * pre-fetch. The theme styles a page the stand-in does not show.
     */
    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        JSONObject result;
        if (!mPreGetTokenSuccess || isAccessCodeExpired()) {
            result = failure("-20200", "no valid pre-fetched number, call preGetToken first");
        } else {
            result = new JSONObject();
            put(result, "status", 200);
            put(result, "process_id", mProcessId);
            put(result, "token", token(mAppId, mProcessId, mNumber));
            put(result, "authcode", "");
            put(result, "operator", "CM");
            put(result, "app_id", mAppId);
        }
        mPreGetTokenSuccess = false;
        JSONObject answer = result;
        mHandler.post(() -> listener.onResult(answer));
    }

    /**
     * Registers a view of the app's for the authorisation page under a key (a later one with the
     * same key replaces it); the stand-in shows no page, so the views are only kept.
     */
    public void addOneLoginRegisterViewConfig(String key, AuthRegisterViewConfig config) {
        mRegisterViews.put(key, config);
    }

    /**
     * Drops results not yet delivered.
     */
    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
        mPreGetTokenComplete = true;
    }

    /**
     * Closes the authorisation page; the stand-in never opens one.
     */
    public void dismissAuthActivity() {
    }

    /** The install's stand-in SIM number, made on first use. */
    private String simNumber() {
        SharedPreferences prefs = mContext.getSharedPreferences("gt_onelogin", Context.MODE_PRIVATE);
        String number = prefs.getString("number", null);
        if (number == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder builder = new StringBuilder("13");
            for (int i = 0; i < 9; i++) builder.append(random.nextInt(10));
            number = builder.toString();
            prefs.edit().putString("number", number).apply();
        }
        return number;
    }

    private static String token(String appId, String processId, String number) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appId.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sign = mac.doFinal((processId + "|" + number).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : sign) hex.append(String.format("%02x", b));
            String encoded = Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return encoded + "." + hex;
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }

    private static JSONObject failure(String errorCode, String msg) {
        JSONObject result = new JSONObject();
        put(result, "status", 500);
        put(result, "errorCode", errorCode);
        put(result, "msg", msg);
        return result;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
