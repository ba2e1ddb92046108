// Stand-in for RxLife (com.rxjava.rxlife, not served by any registry): only the members the app calls.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/** Ties an Rx chain to a screen's lifecycle: {@code observable.as(RxLife.as(this)).subscribe(...)}. */
public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(owner);
    }
}
