// Stand-in for the Flutter engine's MethodCall (io.flutter, the host program, not rebuilt).
package io.flutter.plugin.common;

import java.util.Map;

/** A named call with its arguments (a map for the keyed ones). */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under the key, or null when the arguments are no map or lack it. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (!(arguments instanceof Map)) {
            return null;
        }
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
