// Stand-in for the Umeng push SDK (push is an outside service, not rebuilt here): only the members the app calls.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

/** What the app does with an arriving push message; the app overrides these. */
public class UmengMessageHandler {
    private static final String CHANNEL_ID = "umeng_push";
    private static int nextId = 1;

    /** Shows the message in the shade: the app's notification for it, else a plain one of its title and text. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
            notification = builder.setContentTitle(msg.title).setContentText(msg.text).setTicker(msg.ticker)
                    .setSmallIcon(getSmallIconId(context, msg)).setAutoCancel(true).build();
        }
        manager.notify(nextId++, notification);
    }

    /** The notification to show for the message, or null for the default one. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** The large picture of the notification: the app's icon (this stand-in receives no message images). */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
    }

    /** The status-bar icon of the notification: the app's icon. */
    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }
}
