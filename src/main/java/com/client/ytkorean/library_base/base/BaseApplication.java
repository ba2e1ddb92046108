package com.client.ytkorean.library_base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Base of the application class. Holds the process-wide state the screens share: the
 * application context, the login token and user id, the WeChat API handle, the SDK keys and the
 * version flags, and keeps {@link MyActivityManager} in step with the activities that live.
 */
public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";
    /**
     * The login screen, named by class so that this layer does not depend on the app package.
     */
    private static final String LOGIN_ACTIVITY = "com.velridex.client.ui.login.onekey.OneLoginActivity";

    public static BaseApplication instance;

    /**
     * The login token; empty when nobody is logged in. Saved under "token" in
     * SharedPreferenceUtil and read back in {@link #onCreate()}.
     */
    public static String token = "";
    /**
     * The id of the logged-in user, the key of the user's local study records.
     */
    public static String userId = "";

    /**
     * SDK keys. None are configured in this build; the one-tap login id is the stand-in server's
     * (it checks the login tokens with it).
     */
    public static String umengAppKey = "";
    public static String umengMessageSecret = "";
    public static String oneLoginAppId = "velridex-onelogin";
    public static String wxAppId = "";

    /**
     * The WeChat API, created by {@link #preInitSdks()}.
     */
    public static IWXAPI wxApi;

    /**
     * True when the app is built debuggable.
     */
    public static boolean isDebug;
    /**
     * True when this installed version is newer than the newest version the server offers.
     */
    public static boolean isVersionAhead;
    /**
     * True while this version is newer than the published one, that is while it is in store
     * review; screens then hide entries the review must not see.
     */
    public static boolean isReviewVersion;
    /**
     * True to hide the study box on the home tab.
     */
    public static boolean hideStudyBox;
    /**
     * True while the net school home screen is open.
     */
    public static boolean isNetSchoolMainAlive;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        token = (String) SharedPreferenceUtil.getInstance().get("token", "");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MyActivityManager.instance.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.instance.setCurrentActivity(activity);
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
                MyActivityManager.instance.remove(activity);
            }
        });
    }

    /**
     * Runs before the SDKs are started (after the privacy consent): creates the WeChat API.
     */
    public void preInitSdks() {
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
    }

    /**
     * Runs after the SDKs are started: registers the app with WeChat.
     */
    public void postInitSdks() {
        boolean registered = wxApi != null && wxApi.registerApp(wxAppId);
        Log.i(TAG, "SDKs started, WeChat registered: " + registered);
    }

    /**
     * Called after a login stored a new token in {@link #token}: keeps the saved token in step.
     */
    public void onTokenUpdated() {
        SharedPreferenceUtil.getInstance().put("token", token);
    }

    /**
     * Forgets the logged-in user: token and user id, in memory and in preferences.
     */
    public void clearLoginData() {
        token = "";
        userId = "";
        SharedPreferenceUtil.getInstance().put("token", "");
    }

    /**
     * Closes every screen and ends the process.
     */
    public void exitApp() {
        MyActivityManager.instance.finishAll();
        Process.killProcess(Process.myPid());
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    public static boolean isLogin(Context context) {
        return isLogin();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * Returns true when a user is logged in; otherwise opens the login screen and returns false.
     */
    public static boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        Context from = context != null ? context : getContext();
        Intent intent = new Intent();
        intent.setClassName(from, LOGIN_ACTIVITY);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return false;
    }

    /**
     * Whether a screen may still be started from this context: false for a missing context and
     * for an activity that is finishing or destroyed.
     */
    public static boolean isActionAllowed(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Whether the network is up; shows a toast when it is not.
     */
    public static boolean checkNetwork(Context context) {
        if (NetWorkUtil.isNetworkConnected(context)) {
            return true;
        }
        Toast.makeText(context, "网络连接不可用，请检查网络", Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * True while the phone is set to silent or vibrate, so that videos start without sound.
     */
    public static boolean isMute() {
        if (instance == null) {
            return false;
        }
        android.media.AudioManager audioManager = (android.media.AudioManager) instance.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getRingerMode() != android.media.AudioManager.RINGER_MODE_NORMAL;
    }
}
