/*
 * Connects a Flutter method channel to the SkEgnManager singleton. onMethodCall dispatches each
 * "RalraTo.*" name either straight to the manager or to a helper that reads the arguments, and
 * unknown names get notImplemented. Engine setup builds EngineSetting from a setting map, and
 * copies native resource packs and a provision file out of the Flutter assets when the engine type
 * is native or multi; recording builds RecordSetting from a JSON string. Engine, recorder and
 * player listeners forward events back as invokeMethod calls on the same channel, with any data
 * under a "result" entry. The application context comes from engine attachment, while the activity
 * needed for permission prompts is tracked across attach, detach and config changes.
 */
package com.ralrato.flutter_plugin_ralrato;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralrato.SkEgnManager;
import com.ralrato.listener.OnInitEngineListener;
import com.ralrato.listener.OnPlayerListener;
import com.ralrato.listener.OnRecorderListener;
import com.ralrato.setting.EngineSetting;
import com.ralrato.setting.RecordSetting;
import com.ralrato.util.AiUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bridges the "flutter_plugin_ralrato" method channel to SkEgnManager. Engine, recorder and player
 * callbacks go back to Dart as invokeMethod calls on the same channel.
 */
public class FlutterPluginRalratoPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware,
        PluginRegistry.RequestPermissionsResultListener {

    /**
     * Kept so that getResPath and getDefaultProvisionPath can resolve Flutter asset keys after
     * attachment.
     */
    public FlutterPluginBinding flutterPluginBinding;
    public Context context;
    /**
     * Null while no activity is attached, and permission requests are then skipped.
     */
    public Activity activity;
    private ActivityPluginBinding activityBinding;
    public static final String TAG = "flutter_plugin_ralrato";
    /**
     * The MethodChannel that will the communication between Flutter and native Android
     *
     * This local reference serves to register the plugin with the Flutter Engine and unregister it
     * when the Flutter Engine is detached from the Activity
     */
    public MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_plugin_ralrato");
        channel.setMethodCallHandler(this);
        // All SkEgnManager and EngineSetting instances are fetched with this application context
        // rather than with the activity.
        context = flutterPluginBinding.getApplicationContext();
        this.flutterPluginBinding = flutterPluginBinding;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
        // Most branches reply "success" as soon as the manager call returns; the outcomes of
        // engine init, recording and playback arrive later as channel callbacks.
        if (call.method.equals("RalraTo.InitPermission")) {
            initPermission(call, result);
        } else if (call.method.equals("RalraTo.InitEngine")) {
            ralratoInitEngine(call, result);
        } else if (call.method.equals("RalraTo.Start")) {
            ralratoStart(call, result);
        } else if (call.method.equals("RalraTo.Stop")) {
            SkEgnManager.getInstance(context).stopRecord();
            result.success("success");
        } else if (call.method.equals("RalraTo.Cancel")) {
            SkEgnManager.getInstance(context).cancel();
            result.success("success");
        } else if (call.method.equals("RalraTo.Playback")) {
            ralratoPlayback(call, result);
        } else if (call.method.equals("RalraTo.PlayWithPath")) {
            ralratoPlayWithPath(call, result);
        } else if (call.method.equals("RalraTo.StopPlay")) {
            SkEgnManager.getInstance(context).stopPlay();
            result.success("success");
        } else if (call.method.equals("RalraTo.DeleteEngine")) {
            SkEgnManager.getInstance(context).recycle();
            result.success("success");
        } else if (call.method.equals("RalraTo.GetLastRecordPath")) {
            // Replies with the manager's path itself rather than "success".
            result.success(SkEgnManager.getInstance(context).getLastRecordPath());
        } else if (call.method.equals("RalraTo.Dispose")) {
            ralratoDispose(call, result);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // Only the handler is cleared; the other fields keep their values.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        initActivityBinding(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        releaseActivityBinding();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        // A config change rebinds to the new activity, so the permissions listener is registered
        // on the current binding.
        initActivityBinding(binding);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        releaseActivityBinding();
    }

    /**
     * Removes the listener before dropping the binding, so permission results from a detached
     * activity no longer reach this plugin.
     */
    private void releaseActivityBinding() {
        if (activityBinding != null) {
            activityBinding.removeRequestPermissionsResultListener(this);
            activityBinding = null;
        }
        this.activity = null;
    }

    private void initActivityBinding(@NonNull ActivityPluginBinding binding) {
        binding.addRequestPermissionsResultListener(this);
        this.activityBinding = binding;
        this.activity = binding.getActivity();
    }

    /**
     * Requests all three permissions if any one is missing, with request code 1, which
     * onRequestPermissionsResult matches. The reply is sent at once, not after the user answers;
     * the answer comes later as onGrant or onDenied.
     */
    private void initPermission(@NonNull MethodCall call, @NonNull Result result) {
        /** Android6.0动态申请权限 */
        if (activity != null && (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1);
        }
        result.success("success");
    }

    /**
     * Clears the manager's listeners and stops playback without recycling the engine; DeleteEngine
     * does the recycle.
     */
    private void ralratoDispose(@NonNull MethodCall call, @NonNull Result result) {
        SkEgnManager.getInstance(context).clearActivityListener();
        SkEgnManager.getInstance(context).clearInitListener();
        SkEgnManager.getInstance(context).stopPlay();
        result.success("success");
    }

    private void ralratoGetLastRecordPath(@NonNull MethodCall call, @NonNull Result result) {
        result.success(SkEgnManager.getInstance(context).getLastRecordPath());
    }

    private void ralratoStop(@NonNull MethodCall call, @NonNull Result result) {
        SkEgnManager.getInstance(context).stopRecord();
        result.success("success");
    }

    private void ralratoCancel(@NonNull MethodCall call, @NonNull Result result) {
        SkEgnManager.getInstance(context).cancel();
        result.success("success");
    }

    private void ralratoPlayback(@NonNull MethodCall call, @NonNull Result result) {
        OnPlayerListener onPlayerListener = new OnPlayerListener() {

            @Override
            public void onPlayEnd() {
                channel.invokeMethod("onPlayEnd", null);
            }

            @Override
            public void onPlayStart() {
                channel.invokeMethod("onPlayStart", null);
            }

            @Override
            public void onPlayStartFail(final String msg) {
                // Double-brace initialization builds an anonymous HashMap subclass; Dart receives
                // it as a map with a single "result" key.
                channel.invokeMethod("onPlayStartFail", new HashMap<String, String>() {{
                    put("result", msg);
                }});
            }
        };
        // The player listener is set before playback starts, so it is in place for the start, end
        // and failure events.
        SkEgnManager.getInstance(context).setPlayerListener(onPlayerListener);
        SkEgnManager.getInstance(context).playback();
        result.success("success");
    }

    private void ralratoPlayWithPath(@NonNull MethodCall call, @NonNull Result result) {
        // Null if Dart omits "path"; it is passed to playWithPath as given.
        String path = call.argument("path");
        OnPlayerListener onPlayerListener = new OnPlayerListener() {

            @Override
            public void onPlayEnd() {
                channel.invokeMethod("onPlayEnd", null);
            }

            @Override
            public void onPlayStart() {
                channel.invokeMethod("onPlayStart", null);
            }

            @Override
            public void onPlayStartFail(final String msg) {
                channel.invokeMethod("onPlayStartFail", new HashMap<String, String>() {{
                    put("result", msg);
                }});
            }
        };
        SkEgnManager.getInstance(context).setPlayerListener(onPlayerListener);
        SkEgnManager.getInstance(context).playWithPath(path);
        result.success("success");
    }

    private void ralratoStopPlay(@NonNull MethodCall call, @NonNull Result result) {
        SkEgnManager.getInstance(context).stopPlay();
        result.success("success");
    }

    private void ralratoInitEngine(@NonNull MethodCall call, @NonNull Result result) {
        // Triggers the same permission prompt as InitPermission on API 23 and above; init goes on
        // without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermission();
        }

        String appKey = call.argument("appKey");
        String secretKey = call.argument("secretKey");
        String userId = call.argument("userId");
        // The "setting" map is required, since containsKey is called on it before the engine is
        // touched.
        Map<String, Object> setArg = call.argument("setting");
        // Defaults to "cloud". This local value, not the one stored in EngineSetting, decides
        // below whether resource packs and the provision file are copied from assets.
        String engineType = "cloud";
        if (setArg.containsKey("engineType")) {
            engineType = (String) setArg.get("engineType");
        }

        EngineSetting engineSetting = EngineSetting.getInstance(context);
        // Registered before initEngine so the start, success and failure callbacks can reach Dart.
        engineSetting.setOnInitEngineListener(new OnInitEngineListener() {
            @Override
            public void onInitEngineFailed() {
                channel.invokeMethod("onInitEngineFailed", null);
            }

            @Override
            public void onInitEngineSuccess() {
                channel.invokeMethod("onInitEngineSuccess", null);
            }

            @Override
            public void onStartInitEngine() {
                channel.invokeMethod("onStartInitEngine", null);
            }
        });

        if (setArg.containsKey("engineType")) {
            engineSetting.setEngineType((String) setArg.get("engineType"));
        }
        if (setArg.containsKey("serverAddress")) {
            engineSetting.setServerAddress((String) setArg.get("serverAddress"));
        }
        if (setArg.containsKey("sdkCfgAddr")) {
            engineSetting.setSdkCfgAddr((String) setArg.get("sdkCfgAddr"));
        }
        if (setArg.containsKey("connectTimeout")) {
            // The casts require the map values to arrive as exactly these types; a value of
            // another type throws out of the handler.
            engineSetting.setConnectTimeout((Integer) setArg.get("connectTimeout"));
        }
        if (setArg.containsKey("serverTimeout")) {
            engineSetting.setServerTimeout((Integer) setArg.get("serverTimeout"));
        }

        //本地资源加载
        if (setArg.containsKey("nativeResourcePath")) {
            // An explicit path wins over the bundled pack and skips the language check.
            engineSetting.setNativeResourcePath((String) setArg.get("nativeResourcePath"));
        } else if (engineType.equals("native") || engineType.equals("multi")) {
            // For native or multi, a "languages" key that is present but null, or a list without
            // "en", clears the path, while a list with "en" or no key at all extracts
            // "native.res". Example: languages ["cn"] sets this path to null but extracts
            // native_cn.res below.
            if (setArg.containsKey("languages")) {
                if(setArg.get("languages") == null) {
                    engineSetting.setNativeResourcePath(null);
                } else {
                    List<String> languages = (List<String>) setArg.get("languages");
                    if(languages == null || !languages.contains("en")) {
                        engineSetting.setNativeResourcePath(null);
                    } else {
                        String resPath = getResPath("native.res");
                        // A null or empty path from extraction skips the setter.
                        if (resPath != null && !resPath.equals("")) {
                            engineSetting.setNativeResourcePath(resPath);
                        }
                    }
                }
            } else {
                String resPath = getResPath("native.res");
                if (resPath != null && !resPath.equals("")) {
                    engineSetting.setNativeResourcePath(resPath);
                }
            }
        }

        if (setArg.containsKey("nativeCNResourcePath")) {
            engineSetting.setNativeCNResourcePath((String) setArg.get("nativeCNResourcePath"));
        } else if (engineType.equals("native") || engineType.equals("multi")) {
            if (setArg.containsKey("languages")) {
                if(setArg.get("languages") == null) {
                    engineSetting.setNativeCNResourcePath(null);
                } else {
                    List<String> languages = (List<String>) setArg.get("languages");
                    if(languages == null || !languages.contains("cn")) {
                        engineSetting.setNativeCNResourcePath(null);
                    } else {
                        String resPath = getResPath("native_cn.res");
                        if (resPath != null && !resPath.equals("")) {
                            engineSetting.setNativeCNResourcePath(resPath);
                        }
                    }
                }
            } else {
                String resPath = getResPath("native_cn.res");
                if (resPath != null && !resPath.equals("")) {
                    engineSetting.setNativeCNResourcePath(resPath);
                }
            }
        }

        if (setArg.containsKey("isVADEnabled")) {
            engineSetting.setVADEnabled((Boolean) setArg.get("isVADEnabled"));
        }
        if (setArg.containsKey("isSDKLogEnabled")) {
            engineSetting.setSDKLogEnabled((Boolean) setArg.get("isSDKLogEnabled"));
        }
        if (setArg.containsKey("logLevel")) {
            // A log level also turns SDK logging on, overriding a false "isSDKLogEnabled" in the
            // same map, because it runs after that setting.
            engineSetting.setSDKLogEnabled(true);
            engineSetting.setLogLevel((Integer) setArg.get("logLevel"));
        }
        if (setArg.containsKey("autoDetectNetwork")) {
            engineSetting.setAutoDetectNetwork((Boolean) setArg.get("autoDetectNetwork"));
        }
        if (setArg.containsKey("provisionPath")) {
            engineSetting.setProvisionPath((String) setArg.get("provisionPath"));
        } else if (engineType.equals("native") || engineType.equals("multi")) {
            String provisionPath = getDefaultProvisionPath();
            if (provisionPath != null && !provisionPath.equals("")) {
                engineSetting.setProvisionPath(provisionPath);
            }
        }

        // Init runs with every setting applied, and the reply below is sent before the init
        // listener reports.
        SkEgnManager.getInstance(context).initEngine(appKey, secretKey, userId, engineSetting);
        result.success("success");
    }

    /**
     * Resolves "assets/skegn.provision" through the Flutter asset lookup and writes it to the
     * external files directory on every call, unlike copyRes, which keeps an unchanged copy.
     * Returns the file's absolute path, or null on any failure.
     */
    private String getDefaultProvisionPath() {
        String defaultPath = null;
        try {
            String provisionKey = "assets/" + "skegn.provision";
            String provisionName = flutterPluginBinding.getFlutterAssets().getAssetFilePathBySubpath(provisionKey);
            File provision = new File(AiUtil.externalFilesDir(context), "skegn.provision");
            InputStream is = context.getAssets().open(provisionName);
            try {
                AiUtil.writeToFile(provision, is);
            } finally {
                is.close();
            }
            defaultPath = provision.getAbsolutePath();
        } catch (Exception e) {
            Log.e("flutter_ralrato_plugin", "exception", e);
        }

        return defaultPath;
    }

    private void ralratoStart(@NonNull MethodCall call, @NonNull Result result) {
        RecordSetting setting = new RecordSetting();
        // The setting arrives as a JSON string, unlike InitEngine's map; a null or malformed
        // string lands in the catch and gets an error reply.
        String settingValue = call.argument("setting");
        try {
            JSONObject setJson = new JSONObject(settingValue);
            if (setJson.has("coreType")) {
                // The casts need JSON values of the matching type. A mismatch throws and ends the
                // whole call with an error reply, e.g. "seek": 5 parses as Integer and works, but
                // "seek": 5.0 parses as Double and fails.
                setting.setCoreType((String) setJson.get("coreType"));
            }
            if (setJson.has("coreProvideType")) {
                setting.setCoreProvideType((String) setJson.get("coreProvideType"));
            }
            if (setJson.has("seek")) {
                setting.setSeek((Integer) setJson.get("seek"));
            }
            if (setJson.has("ref_length")) {
                setting.setRef_length((Integer) setJson.get("ref_length"));
            }
            if (setJson.has("autoRetry")) {
                setting.setAutoRetry((Boolean) setJson.get("autoRetry"));
            }
            if (setJson.has("forceRecord")) {
                setting.setForceRecord((Boolean) setJson.get("forceRecord"));
            }
            if (setJson.has("recordName")) {
                setting.setRecordName((String) setJson.get("recordName"));
            }
            if (setJson.has("recordFilePath")) {
                setting.setRecordFilePath((String) setJson.get("recordFilePath"));
            }
            if (setJson.has("errIds")) {
                // Each element is read with getString, so numbers in the array are turned into
                // their string form.
                JSONArray jsArray = setJson.getJSONArray("errIds");
                List<String> errIds = new ArrayList<String>();
                for (int i = 0; i < jsArray.length(); i++) {
                    errIds.add(jsArray.getString(i));
                }
                setting.setErrIds(errIds);
            }
            if (setJson.has("needSoundIntensity")) {
                setting.setNeedSoundIntensity((Boolean) setJson.get("needSoundIntensity"));
            }
            if (setJson.has("audioType")) {
                setting.setAudioType((String) setJson.get("audioType"));
            }
            if (setJson.has("sampleRate")) {
                setting.setSampleRate((Integer) setJson.get("sampleRate"));
            }
            if (setJson.has("compress")) {
                setting.setCompress((String) setJson.get("compress"));
            }
            if (setJson.has("max_ogg_delay")) {
                setting.setMax_ogg_delay((Integer) setJson.get("max_ogg_delay"));
            }
            if (setJson.has("serverTimeout")) {
                setting.setServerTimeout((Integer) setJson.get("serverTimeout"));
            }
            if (setJson.has("duration")) {
                setting.setDuration((Integer) setJson.get("duration"));
            }
            if (setJson.has("durationInterval")) {
                setting.setDurationInterval((Integer) setJson.get("durationInterval"));
            }
            if (setJson.has("chunkSize")) {
                setting.setChunkSize((Integer) setJson.get("chunkSize"));
            }
            if (setJson.has("customized_sig_url")) {
                setting.setCustomized_sig_url((String) setJson.get("customized_sig_url"));
            }
            if (setJson.has("customized_sig")) {
                setting.setCustomized_sig((String) setJson.get("customized_sig"));
            }
            if (setJson.has("request")) {
                // The nested "request" object is passed on as its JSON text.
                setting.setRequest(setJson.getJSONObject("request").toString());
            }
        } catch (Exception e) {
            Log.e("flutter_ralrato_plugin", "exception", e);
            result.error("error", e.getMessage(), null);
            return;
        }
        // Each recorder event becomes a channel call, and events with several values pack them
        // into one JSON string under "result".
        OnRecorderListener onRecorderListener = new OnRecorderListener() {

            @Override
            public void onStartRecordFail(final String msg) {
                channel.invokeMethod("onStartRecordFail", new HashMap<String, String>() {{
                    put("result", msg);
                }});
            }

            @Override
            public void onStart() {
                channel.invokeMethod("onStart", null);
            }

            @Override
            public void onPause() {
                channel.invokeMethod("onPause", null);
            }

            @Override
            public void onRecording(int vad_status, int sound_intensity) {
                try {
                    // Builds {"vad_status":…,"sound_intensity":…}. If building it fails, Dart
                    // still gets the event, with null arguments.
                    final JSONObject jsonObj = new JSONObject();
                    jsonObj.put("vad_status", vad_status);
                    jsonObj.put("sound_intensity", sound_intensity);
                    channel.invokeMethod("onRecording", new HashMap<String, Object>() {{
                        put("result", jsonObj.toString());
                    }});
                } catch (Exception e) {
                    Log.e("flutter_ralrato_plugin", "exception", e);
                    channel.invokeMethod("onRecording", null);
                }
            }

            @Override
            public void onTick(long millisUntilFinished, double percentUntilFinished) {
                try {
                    // Example: 3000 and 0.3 give the string
                    // {"millisUntilFinished":3000,"percentUntilFinished":0.3} under "result".
                    final JSONObject jsonObj = new JSONObject();
                    jsonObj.put("millisUntilFinished", millisUntilFinished);
                    jsonObj.put("percentUntilFinished", percentUntilFinished);
                    channel.invokeMethod("onTick", new HashMap<String, Object>() {{
                        put("result", jsonObj.toString());
                    }});
                } catch (Exception e) {
                    Log.e("flutter_ralrato_plugin", "exception", e);
                    channel.invokeMethod("onTick", null);
                }
            }

            @Override
            public void onRecordEnd() {
                channel.invokeMethod("onRecordEnd", null);
            }

            @Override
            public void onScore(final String score) {
                channel.invokeMethod("onScore", new HashMap<String, String>() {{
                    put("result", score);
                }});
            }
        };

        // The listener goes in with the setting, and the reply is sent once startRecord returns,
        // before any recorder callback.
        SkEgnManager.getInstance(context).startRecord(setting, onRecorderListener);
        result.success("success");
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the request made in initPermission and checkPermission. Only the first
        // grant result, which is RECORD_AUDIO in that request, decides between onGrant and
        // onDenied.
        if (requestCode == 1) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (channel != null) {
                    channel.invokeMethod("onGrant", null);
                }
                /** 授权成功 */
                return true;
            } else {
                /** 授权失败 */
                channel.invokeMethod("onDenied", null);
                return false;
            }
        }
        return false;
    }

    /**
     * Same check and request as initPermission, but with no reply, for use inside InitEngine.
     */
    private void checkPermission() {
        /** Android6.0动态申请权限 */
        if (activity != null && (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    /**
     * Tries the app's own "assets" folder first, then the plugin package's assets, through
     * FileUtil.copyRes, which returns null when the file cannot be opened from that folder.
     * Returns the extracted file's absolute path, or null if neither folder holds the file or an
     * error occurs.
     */
    private String getResPath(String resName) {
        String resPath = null;
        try {
            String resPackKey = "assets";
            String resPackName = flutterPluginBinding.getFlutterAssets().getAssetFilePathByName(resPackKey);
            File extractPack = FileUtil.copyRes(context, resPackName, resName);
            if (extractPack == null) {
                resPackKey = "packages/flutter_plugin_ralrato/assets";
                resPackName = flutterPluginBinding.getFlutterAssets().getAssetFilePathByName(resPackKey);
                extractPack = FileUtil.copyRes(context, resPackName, resName);
            }

            if (extractPack != null) {
                resPath = extractPack.getAbsolutePath();
            }
        } catch (Exception e) {
            Log.e("flutter_ralrato_plugin", "exception", e);
        }

        return resPath;
    }
}
