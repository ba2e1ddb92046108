// Stand-in for RxLife (com.rxjava.rxlife, not served by Maven Central): ties a subscription to a lifecycle.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Maybe;
import io.reactivex.MaybeConverter;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Single;
import io.reactivex.SingleConverter;

/** Turns an Observable, Single or Maybe into an {@link ObservableLife} bound to the owner. */
public class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>>, SingleConverter<T, ObservableLife<T>>,
        MaybeConverter<T, ObservableLife<T>> {
    private final LifecycleOwner owner;

    RxConverter(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream, owner);
    }

    @Override
    public ObservableLife<T> apply(Single<T> upstream) {
        return new ObservableLife<>(upstream.toObservable(), owner);
    }

    @Override
    public ObservableLife<T> apply(Maybe<T> upstream) {
        return new ObservableLife<>(upstream.toObservable(), owner);
    }
}
