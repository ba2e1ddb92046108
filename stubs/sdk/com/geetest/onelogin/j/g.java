// Stand-in for the Geetest OneLogin SDK's internal logger (not served by any registry; the SDK ships obfuscated).
package com.geetest.onelogin.j;

import android.util.Log;

/**
 * The SDK's debug log.
 */
public class g {
    public static void d(String msg) {
        Log.d("Geetest_OneLogin", String.valueOf(msg));
    }
}
