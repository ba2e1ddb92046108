// Stand-in for the Umeng push SDK (push is an outside service, not rebuilt here): only the members the app calls.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the app's push settings and aliases. There is no push service behind it: registering
 * hands back a device token made on this device, and no message ever arrives by itself.
 */
public class PushAgent {
    /** The Umeng common library looks this field up to tell a push SDK it works with (6.2.0 and later). */
    static final boolean isZyb = true;

    private static PushAgent instance;

    private final Context context;
    private final Map<String, String> aliases = new HashMap<>();
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private int notificationPlaySound;
    private int notificationPlayLights;
    private int notificationPlayVibrate;
    private int displayNotificationNumber;
    private String deviceToken;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setNotificationPlayLights(int mode) {
        notificationPlayLights = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        notificationPlayVibrate = mode;
    }

    /** How many of the app's notifications stay in the shade at once. */
    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler that arriving messages go to (the push service calls it). */
    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /** The handler that taps on the app's notifications go to. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** Answers with this device's token, made once and kept for the process. */
    public void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceToken);
    }

    /** Binds the alias of this type to the device, replacing an earlier one of the same type. */
    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        bind(alias, type, callback);
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        bind(alias, type, callback);
    }

    private void bind(String alias, String type, UTrack.ICallBack callback) {
        if (alias == null || alias.isEmpty() || type == null || type.isEmpty()) {
            callback.onMessage(false, "alias or type is empty");
            return;
        }
        aliases.put(type, alias);
        callback.onMessage(true, "");
    }
}
