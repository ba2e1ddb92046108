// Stand-in for RxLife (com.rxjava.rxlife, not served by Maven Central): ties a subscription to a lifecycle.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/**
 * {@code source.as(RxLife.as(owner)).subscribe(...)}: the subscription is disposed when the
 * owner is destroyed.
 */
public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(owner);
    }
}
