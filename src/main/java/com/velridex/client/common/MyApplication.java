/*
 * Sets up the application process. onCreate stores the singleton and starts MMKV. When the privacy
 * agreement is recorded, it also runs initSdks, which starts analytics, push, crash reporting and
 * one-tap login pre-fetch between the base class's pre and post hooks. The push handlers parse
 * each message's custom JSON into an ActionBean. On arrival they use it to update the badge and
 * the red point. On a tap they choose between the message list, a web page and the splash screen.
 * A Flutter engine group is created lazily, to be shared by Flutter screens.
 */
package com.velridex.client.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.BadgeUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.velridex.client.R;
import com.velridex.client.event.AddRedPointEvent;
import com.velridex.client.module.user.ActionBean;
import com.velridex.client.ui.init.InitActivity;
import com.velridex.client.ui.my.usermessage.UserMessageListActivity;
import com.velridex.client.ui.web.WebViewActivity;

import io.flutter.embedding.engine.FlutterEngineGroup;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class MyApplication extends BaseApplication {
    /**
     * Assigned in onCreate, so getInstance returns null until then.
     */
    public static MyApplication instance;
    /**
     * Log tag used by the anonymous push handlers below.
     */
    public String tag=MyApplication.class.getSimpleName();

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    private FlutterEngineGroup engineGroup;

    /**
     * The group the Flutter screens make their engines from, made on first use.
     */
    public FlutterEngineGroup getEngineGroup() {
        if (engineGroup == null) {
            // Later calls return this same group, so every engine is made from one group.
            engineGroup = new FlutterEngineGroup(this);
        }
        return engineGroup;
    }

    /**
     * onCreate calls this only after privacy consent, so none of these SDKs start before that.
     */
    public void initSdks() {
        // The base class's hook runs before any SDK here, and postInitSdks runs after all of them.
        preInitSdks();


        // Registers the phone device type with the app key, message secret and the channel code
        // from MateDataUtils.
        UMConfigure.init(this,umengAppKey, MateDataUtils.getChannelCode(this),UMConfigure.DEVICE_TYPE_PHONE,umengMessageSecret);

        UMConfigure.setLogEnabled(false);

        // Push is configured after UMConfigure.init above, so the push agent sees the initialised
        // common SDK.
        initPush();

        //Bugly
        CrashReport.initCrashReport(this,"YOUR_BUGLY_APP_ID",false);

        /*
         * 预取号
         */
        OneLoginHelper.with().init(this);
        // Pre-fetches a login token with a 5000 ms timeout; the result callback does nothing with
        // the JSON.
        OneLoginHelper.with().preGetToken(oneLoginAppId, 5000, new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jSONObject) {
            }
        });

        // Runs last, after every SDK above has been started.
        postInitSdks();
    }

    /**
     * Sets the notification options, the arrival handler, the tap handler and the display limit,
     * and then registers the device. The handlers are installed before register is called.
     */
    public void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);

        //notification setting
        mPushAgent.setNotificationPlaySound(1);
        mPushAgent.setNotificationPlayLights(1);
        mPushAgent.setNotificationPlayVibrate(1);
        //处理消息
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // The SDK's default handling runs first; the badge update below is extra.
                super.dealWithNotificationMessage(context, msg);
                //处理消息
                ActionBean actionBean= GsonUtil.fromJson(msg.custom,ActionBean.class);
                // When parsing yields null, the badge and the red point are left as they were.
                if(null!=actionBean){
                    //修改Badge数！
                    BadgeUtil.setBadgeCount(context,actionBean.getBadge(), R.drawable.badge);
                    //通知我的页面 更新红点
                    EventBus.getDefault().post(new AddRedPointEvent(actionBean.getBadge()));
                }

            }

            //自定义通知样式
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Only builder_id 1 gets the custom layout; a message with builder_id 0, for
                // example, takes the SDK's default notification.
                if (msg.builder_id!=1)
                return super.getNotification(context,msg);
                Notification.Builder builder = new Notification.Builder(context);
                // Fills the notification_view layout with the message's title, text and icons.
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon,   getLargeIcon(context,msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context,msg));
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context,msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);

                return builder.getNotification();
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {

            }

        });
        //处理通知栏消息点击动作
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Custom actions are only logged; the raw payload is not shown to the user.
                Log.i(tag, "UmengNotificationClickHandler_dealWithCustomAction: " + msg.custom);
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                //msg.custom自定义消息体的内容
                Log.e(tag, "UmengNotificationClickHandler_launchApp: " + msg.custom);

                ActionBean actionBean=GsonUtil.fromJson(msg.custom, ActionBean.class);
                if(null!=actionBean) {
                    // A missing action domain or jump URL sends the user to the message list;
                    // otherwise the URL opens in the web view.
                    if (null==actionBean.getUmengActionDomain()||null == actionBean.getUmengActionDomain().getJumpUrl()) {
                        //跳转个人通知列表
                        Intent intent = new Intent(context, UserMessageListActivity.class);
                        // NEW_TASK is needed because the context may not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        //跳转网页
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", actionBean.getUmengActionDomain().getJumpUrl());
                        // Empty title, with the title bar and share button shown.
                        bundle.putString("webTitle", "");
                        bundle.putBoolean("showTitle", true);
                        bundle.putBoolean("showShareBtn", true);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }else {
                    //是否有activity存活
                    if (MyActivityManager.instance.getActivities().size()==0) {
                        //跳转闪屏页
                        Intent intent = new Intent(context, InitActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }

            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                // Keeps the SDK's default behaviour, then logs the payload.
                super.openActivity(context, msg);
                Log.i(tag, "UmengNotificationClickHandler_openActivity: " + msg.custom);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                // The SDK opens the URL; this only adds a log line.
                super.openUrl(context, msg);
                Log.i(tag, "UmengNotificationClickHandler_openUrl: " + msg.custom);
            }

        });


        mPushAgent.setDisplayNotificationNumber(3);//最大3条

        // The device token is only logged, not stored.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.i(tag, "onSuccess: "+deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // Both failure strings from the SDK are logged together.
                Log.i(tag, "register failed: "+s+" "+s1);
            }

        });

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set after super.onCreate, so code run from the base onCreate sees null from getInstance.
        instance = this;
        //MMKV初始化
        MMKV.initialize(this);

        // Without recorded consent, this launch starts only MMKV.
        if (SharedPreferenceUtil.getInstance().isAgreePrivacy())
        initSdks();

    }
}
