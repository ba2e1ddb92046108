package com.velridex.client.testing;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A presenter's view that records each call (method name and first argument) in order. */
public final class RecordingView {
    public final List<String> calls = new ArrayList<>();
    public final List<Object> args = new ArrayList<>();

    public <V> V as(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == a[0] : method.getName().equals("hashCode") ? 0 : "view";
            }
            calls.add(method.getName());
            args.add(a == null || a.length == 0 ? null : a[0]);
            return null;
        }));
    }

    /** The first argument of the last call of that name, or null. */
    @SuppressWarnings("unchecked")
    public <T> T last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).equals(name)) {
                return (T) args.get(i);
            }
        }
        return null;
    }

    public boolean has(String name) {
        return calls.contains(name);
    }
}
