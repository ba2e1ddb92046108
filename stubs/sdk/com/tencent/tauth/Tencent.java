// Stand-in for the QQ open SDK (not served by any registry): only the members the app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The entry to QQ for one app id. Sharing goes through the QQ client, an outside service this
 * build has no link to: a share request is checked like the SDK checks it and then answered
 * with an error on the listener; nothing reaches QQ.
 */
public class Tencent {
    /** The code of a failed request. */
    public static final int ERROR_UNKNOWN = -6;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** The entry for appId; context is not kept. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Shares a link (req_type 1, the default: needs title and targetUrl) or a local picture
     * (req_type 5: needs imageLocalUrl). The listener hears onError on the calling thread.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) return;
        if (TextUtils.isEmpty(appId)) {
            listener.onError(new UiError(ERROR_UNKNOWN, "QQ app id is not configured", null));
            return;
        }
        int type = params == null ? 0 : params.getInt("req_type", 1);
        if (type == 5) {
            if (TextUtils.isEmpty(params.getString("imageLocalUrl"))) {
                listener.onError(new UiError(ERROR_UNKNOWN, "imageLocalUrl is missing", null));
                return;
            }
        } else if (params == null || TextUtils.isEmpty(params.getString("title"))
                || TextUtils.isEmpty(params.getString("targetUrl"))) {
            listener.onError(new UiError(ERROR_UNKNOWN, "title or targetUrl is missing", null));
            return;
        }
        listener.onError(new UiError(ERROR_UNKNOWN, "QQ is not reachable from this build", null));
    }
}
