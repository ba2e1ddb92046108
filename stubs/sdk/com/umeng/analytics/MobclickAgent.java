// Stand-in for Umeng analytics (the served jar's old bytecode fails verification under Robolectric): only the members the app calls.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Counts the app's events the way the analytics SDK would report them; here each event goes to
 * the log under the tag "MobclickAgent".
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    /** An event with one label, e.g. the package name of the tool that was tapped. */
    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, eventId + ": " + label);
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, error);
    }
}
