/*
 * Sorts the device's active network into a numeric code and keeps it, with a derived "sp_" string,
 * in one process-wide instance. Callers refresh the state with c(context), which runs the
 * ConnectivityManager check in a(Context) and overwrites both fields through d. The getters only
 * return what the last refresh stored, so they give 0 and "UNKNOWN" until the first refresh. The
 * fields are plain public fields, written and read without any locking.
 */
package com.alibaba.sdk.android.httpdns.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 获取网络信息
 */
public class a {

    // 当前网络类型
    public int i = 0;

    /**
     * Starts as "UNKNOWN" and after each refresh becomes "sp_" followed by the type code, for
     * example "sp_1" on Wi-Fi.
     */
    public String q = "UNKNOWN";

    private a() {

    }

    /**
     * The JVM initialises this holder on its first access, so the single instance is created
     * lazily, the first time a() is called.
     */
    public static final class SingletonHolder {
        public static final a b = new a();

        public static a b() {
            return b;
        }
    }

    public static a a() {
        return SingletonHolder.b();
    }

    /**
     * 刷新网络状态
     *
     * @param context Context 应用上下文
     */
    public void c(Context context) {
        d(context);
    }

    /**
     * 获取当前网络状态
     * Wifi: 1
     * 2G: 2
     * 3G: 3
     * 4G: 4
     * 无连接: 255
     * 未知网络: 0
     *
     * @return 网络类型
     */
    public int getNetworkType() {
        return i;
    }

    /**
     * True only when the last refresh found a Wi-Fi network that was both available and connected.
     * It is false before any refresh.
     */
    public boolean h() {
        return i == 1;
    }

    public String i() {
        return q;
    }


    /**
     * 获取当前网络状态
     *
     * @param context Context 应用上下文
     * @return 网络类型
     */
    private int a(Context context) {
        // Any exception from the system service calls is reported as 255, the same code as having
        // no connection. One example is a SecurityException when the network-state permission is
        // missing.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service gives 0 (unknown), not 255.
            if (connectivityManager == null) {
                return 0;
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return 255;
            }

            // A network that exists but is not both available and connected, such as one still
            // connecting, also counts as 255.
            if (networkInfo.isAvailable() && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return 1;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile subtypes are grouped into 2, 3 and 4, so LTE gives 4 and HSPA gives
                    // 3. Any subtype not listed gives 0.
                    switch (networkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return 2;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return 3;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return 4;
                        default:
                            return 0;
                    }
                } else {
                    // Transports other than Wi-Fi and mobile, such as Ethernet, give 0.
                    return 0;
                }
            } else {
                return 255;
            }
        } catch (Exception e) {
            return 255;
        }
    }

    private void d(Context context) {
        // The string is built from the code just computed. For example, with no active network the
        // code is 255 and the string is "sp_255".
        i = a(context);
        q = "sp_" + i;
    }
}
