// Stand-in for the Geetest OneLogin SDK (not served by any registry): one-tap login that hands out a checkable token; it signs nobody in itself.
package com.geetest.onelogin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.AuthRegisterViewConfig;
import com.cmic.sso.sdk.utils.rglistener.CustomInterface;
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
 * {@link #requestToken} first shows a plain authorisation page (a full-screen dialog over the
 * activity on top): the masked number, the one-tap button that answers with the token, and the
 * views the app registered, each calling its custom interface when tapped; back on the page
 * answers the back-key exit code. Results arrive on the main thread.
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
    /** The activity on top, which the authorisation page opens over. */
    private Activity mTopActivity;
    private Dialog mAuthPage;

    public static OneLoginHelper with() {
        return sInstance;
    }

    /**
     * Keeps the application and follows its activities, so that the page can open over the one on
     * top; an activity passed here is taken as the one on top.
     */
    public OneLoginHelper init(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (application != mContext) {
            application.registerActivityLifecycleCallbacks(new TopActivityTracker());
        }
        mContext = application;
        if (context instanceof Activity) mTopActivity = (Activity) context;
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
            put(result, "number", masked(mNumber));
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
     * Uses the pre-fetched process id (once) for the authorisation page, whose one-tap button
     * answers with the login token; fails at once if there is no valid pre-fetch or no activity to
     * show the page over. Of the theme, the page uses the login button's text.
     */
    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        JSONObject result;
        if (!mPreGetTokenSuccess || isAccessCodeExpired()) {
            result = failure("-20200", "no valid pre-fetched number, call preGetToken first");
        } else if (mTopActivity == null) {
            result = failure("-20201", "no activity to show the authorisation page over");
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
        if (result.optInt("status") == 200) {
            showAuthPage(config, result, listener);
        } else {
            answer(listener, result);
        }
    }

    private void showAuthPage(OneLoginThemeConfig config, JSONObject token, AbstractOneLoginListener listener) {
        Activity activity = mTopActivity;
        float dp = activity.getResources().getDisplayMetrics().density;
        RelativeLayout page = new RelativeLayout(activity);
        page.setBackgroundColor(Color.WHITE);
        TextView number = new TextView(activity);
        number.setId(View.generateViewId());
        number.setText(masked(mNumber));
        number.setTextSize(24);
        number.setTextColor(0xFF3D424C);
        RelativeLayout.LayoutParams numberParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numberParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        numberParams.topMargin = (int) (160 * dp);
        page.addView(number, numberParams);
        Button login = new Button(activity);
        login.setText(config.getLogBtnText());
        RelativeLayout.LayoutParams loginParams = new RelativeLayout.LayoutParams(
                (int) (300 * dp), ViewGroup.LayoutParams.WRAP_CONTENT);
        loginParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loginParams.addRule(RelativeLayout.BELOW, number.getId());
        loginParams.topMargin = (int) (24 * dp);
        page.addView(login, loginParams);
        for (AuthRegisterViewConfig registered : mRegisterViews.values()) {
            CustomInterface custom = registered.getCustomInterface();
            if (custom != null) {
                registered.getView().setOnClickListener(v -> custom.onClick(v.getContext()));
            }
            page.addView(registered.getView());
        }

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar);
        dialog.setContentView(page);
        dialog.setOnCancelListener(d -> {
            mAuthPage = null;
            answer(listener, failure("-20302", "the user left the authorisation page with the back key"));
        });
        login.setOnClickListener(v -> {
            login.setEnabled(false);
            answer(listener, token);
        });
        mAuthPage = dialog;
        dialog.show();
    }

    private void answer(AbstractOneLoginListener listener, JSONObject result) {
        mHandler.post(() -> listener.onResult(result));
    }

    /**
     * Registers a view of the app's for the authorisation page under a key (a later one with the
     * same key replaces it); the page adds it with its own layout parameters.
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
     * Closes the authorisation page, if it is open.
     */
    public void dismissAuthActivity() {
        if (mAuthPage != null) {
            mAuthPage.dismiss();
            mAuthPage = null;
        }
    }

    private static String masked(String number) {
        return number.substring(0, 3) + "****" + number.substring(7);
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

    /** Follows the activity on top: the last one created or resumed, until it is destroyed. */
    private class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mTopActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mTopActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == mTopActivity) mTopActivity = null;
        }
    }
}
