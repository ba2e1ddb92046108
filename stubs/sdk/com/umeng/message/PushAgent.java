// Stand-in for Umeng push (com.umeng.message, not served by Maven Central): only the members the app calls.
package com.umeng.message;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The push client of this app install. There is no push service here: aliases (the user the
 * device's pushes are for) are kept per type in this process and each call reports success.
 */
public class PushAgent {
    private static PushAgent instance;
    private final Map<String, String> aliases = new LinkedHashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Binds the device to this alias of the type, replacing the type's former alias. */
    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        if (callBack != null) callBack.onMessage(true, "alias " + alias);
    }

    /** Adds the alias of the type (the stand-in keeps one alias per type). */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        setAlias(alias, type, callBack);
    }

    /** The alias bound for the type, or null. */
    public String getAlias(String type) {
        return aliases.get(type);
    }
}
