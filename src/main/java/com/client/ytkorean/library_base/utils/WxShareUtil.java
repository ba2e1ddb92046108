package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat actions through the app's IWXAPI ({@code BaseApplication.wxApi}): opening WeChat or the
 * app's mini program, and sharing web links and pictures to a chat or to Moments.
 */
public class WxShareUtil {
    /**
     * Original id (gh_...) of the app's WeChat mini program, which openMiniProgram opens at the
     * given page path. Not configured in this build, like the WeChat app id.
     */
    public static final String MINI_PROGRAM_ID = "";
    /**
     * Longest edge of a share thumbnail; WeChat refuses thumbnails over 32 KB.
     */
    private static final int THUMB_SIZE = 150;
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    public static void openWx() {
        BaseApplication.wxApi.openWXApp();
    }

    /**
     * Opens the release version of the app's mini program at path.
     */
    public static void openMiniProgram(String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        BaseApplication.wxApi.sendReq(req);
    }

    /**
     * Shares a picture: type 1 to Moments, any other type to a chat.
     */
    public static void sharePicToWx(int type, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbData(bitmap);
        send(msg, "img", type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Shares a web link with the app icon as thumbnail: type 0 to a chat, any other type to
     * Moments.
     */
    public static void shareUrl(Activity activity, String title, String desc, String url, int type) {
        Bitmap icon = drawableBitmap(activity, activity.getApplicationInfo().icon);
        send(webMessage(title, desc, url, icon), "webpage",
                type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Shares a web link to a chat with the drawable as thumbnail. transaction tags the request
     * and comes back in the response; empty gives a generated one.
     */
    public static void shareUrl(Activity activity, String title, String desc, String url, int drawableRes,
                                String transaction) {
        Bitmap icon = drawableBitmap(activity, drawableRes);
        send(webMessage(title, desc, url, icon), transaction, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Shares a web link to a chat with the picture at logoUrl as thumbnail; the picture is
     * fetched on a background thread first (without it the link goes out without thumbnail).
     */
    public static void shareUrl(String title, String desc, String url, String logoUrl, String transaction) {
        shareWithLogo(title, desc, url, logoUrl, transaction, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Like {@link #shareUrl(Activity, String, String, String, int)} with the picture at logoUrl
     * as thumbnail.
     */
    public static void shareUrl(String title, String desc, String url, int type, String logoUrl) {
        shareWithLogo(title, desc, url, logoUrl, "webpage",
                type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareWithLogo(String title, String desc, String url, String logoUrl, String transaction,
                                      int scene) {
        new Thread(() -> {
            Bitmap logo = null;
            if (!TextUtils.isEmpty(logoUrl)) {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(logoUrl).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        try (InputStream in = response.body().byteStream()) {
                            logo = BitmapFactory.decodeStream(in);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            send(webMessage(title, desc, url, logo), transaction, scene);
        }, "WxShareLogo").start();
    }

    private static WXMediaMessage webMessage(String title, String desc, String url, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            msg.thumbData = thumbData(thumb);
        }
        return msg;
    }

    private static void send(WXMediaMessage msg, String transaction, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = (TextUtils.isEmpty(transaction) ? "share" : transaction) + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        BaseApplication.wxApi.sendReq(req);
    }

    private static Bitmap drawableBitmap(Activity activity, int drawableRes) {
        if (drawableRes == 0) {
            return null;
        }
        Drawable drawable = activity.getResources().getDrawable(drawableRes, activity.getTheme());
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : THUMB_SIZE;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : THUMB_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A JPEG thumbnail scaled to THUMB_SIZE on its longest edge, lowering quality until it fits
     * WeChat's 32 KB limit.
     */
    private static byte[] thumbData(Bitmap source) {
        float scale = Math.min(1f, THUMB_SIZE / (float) Math.max(source.getWidth(), source.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(source,
                Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        do {
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
        } while (out.size() > THUMB_MAX_BYTES && quality > 10);
        return out.toByteArray();
    }
}
