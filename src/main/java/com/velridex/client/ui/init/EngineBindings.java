/*
 * Creates and runs a Flutter engine from the application's engine group and opens a system channel
 * and a user channel on it. attach stores the class id and type, registers as a DataModel
 * observer, sends client details, token and arguments to Dart, and installs handlers for calls
 * coming from Dart. detach removes the observer and handlers and destroys the engine. The expected
 * order is constructor, then attach, then detach; the engine already runs before attach.
 */
package com.velridex.client.ui.init;

import android.app.Activity;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.common.MyApplication;
import com.velridex.client.utils.ShowPopWinowUtil;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChannelConstants;

public class EngineBindings implements DataModelObserver {
    /**
     * Declares no methods, and the constructor does not store the delegate it receives.
     */
    interface EngineBindingsDelegate {

    }

    public FlutterEngine flutterEngine;
    public MethodChannel systemChannel;
    public MethodChannel userChannel;
    public Activity activity;
    public String classId;
    public int type;

    public EngineBindings(Activity activity, EngineBindingsDelegate delegate, String initialRoute) {
        this.activity = activity;

        MyApplication baseApplication = MyApplication.getInstance();
        // initialRoute goes in as the second DartEntrypoint argument, beside the bundle path found
        // by the Flutter loader.
        DartExecutor.DartEntrypoint entrypoint = new DartExecutor.DartEntrypoint(
                FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                initialRoute
        );
        // createAndRunEngine starts Dart at once, so the channels opened next are usable before
        // attach.
        flutterEngine = baseApplication.getEngineGroup().createAndRunEngine(baseApplication, entrypoint);
        // Both channels share the engine's messenger; the names must match the channel names used
        // on the Dart side.
        systemChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.alpaca.system.channel");
        userChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "com.alpaca.user.channel");
    }

    public void attach(String id, int classDayType) {
        classId = id;
        type = classDayType;
        DataModel.Companion.getInstance().addObserver(this);

        /**
         * UA
         */
        String userAgent = (String) SharedPreferenceUtil.getInstance().getNotClear("USER_AGENT_STRING", "aplaca");

        systemChannel.invokeMethod("clientType", "android");
        // Add source bazaar data
        systemChannel.invokeMethod("sourceBazaar", MateDataUtils.getChannelCode(MyApplication.getInstance()));
        // Add useragent data
        if (!TextUtils.isEmpty(userAgent)) {
            systemChannel.invokeMethod("userAgent", userAgent);
        }
        systemChannel.invokeMethod("serviceVersion", 9);
        systemChannel.invokeMethod("reviewing", BaseApplication.isReviewVersion);
        systemChannel.invokeMethod("clientType", "android");

        // Handles calls made from Dart; method names not listed here do nothing.
        systemChannel.setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "miniProgram":
                    String miniPragramUrl = call.argument("url");
                    if (!TextUtils.isEmpty(miniPragramUrl)) {
                        WxShareUtil.openMiniProgram(miniPragramUrl);
                    }
                    break;
                case "share":
                    String url = call.argument("url");
                    String title = call.argument("title");
                    String desc = call.argument("desc");
                    if (!TextUtils.isEmpty(url)) {
                        // With an empty title the app name is used, and with an empty description
                        // a single space, so only the url must be present.
                        ShowPopWinowUtil.showShareLink(activity,
                                url,
                                TextUtils.isEmpty(title) ? activity.getString(R.string.app_name) : title,
                                TextUtils.isEmpty(desc) ? " " : desc,
                                R.drawable.h5img);
                    }
                    break;
                case "goBack":
                    activity.finish();
                    break;
                case "um.event":
                    // label may arrive as a non-string, so it is turned into text with toString; a
                    // missing label becomes an empty string.
                    MobclickAgent.onEvent(BaseApplication.getInstance(), call.argument("eventId"), call.argument("label") != null ? call.argument("label").toString() : "");
                    break;
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(this.type));
        // String.valueOf turns a null classId into the text "null" instead of failing.
        params.put("classId", String.valueOf(this.classId));
        String token = (String) SharedPreferenceUtil.getInstance().get("CourseSchoolToken", "");
        // The token is sent only when one is stored, and before the arguments.
        if (!TextUtils.isEmpty(token)) {
            userChannel.invokeMethod("token", token);
        }
        userChannel.invokeMethod("arguments", params);
        userChannel.setMethodCallHandler(ChannelConstants.USER_CHANNEL_HANDLER);
    }

    public void detach() {
        DataModel.Companion.getInstance().removeObserver(this);
        userChannel.setMethodCallHandler(null);
        systemChannel.setMethodCallHandler(null);
        // The lifecycle channel is told the app is detached before destroy, so the engine must not
        // be used after this call.
        flutterEngine.getLifecycleChannel().appIsDetached();
        flutterEngine.destroy();
    }
}
