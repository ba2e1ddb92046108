// Stand-in for the Geetest OneLogin SDK (not served by any registry): the result callback of one-tap login.
package com.geetest.onelogin.listener;

import org.json.JSONObject;

/**
 * Gets each OneLogin result as JSON on the main thread: {@code status} 200 on success, otherwise
 * an {@code errorCode} and {@code msg}.
 */
public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);
}
