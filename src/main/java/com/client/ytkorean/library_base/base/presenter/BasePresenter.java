package com.client.ytkorean.library_base.base.presenter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the MVP presenters: holds the view the answers go to and the RxJava subscriptions of
 * the requests in flight, so that they can be cancelled by tag or all together when the screen
 * goes away.
 */
public class BasePresenter<V> implements MvpPresenter {
    public V view;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * The latest subscription started under each tag.
     */
    public Map<String, Disposable> taggedDisposables = new HashMap<>();

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Keeps the subscription until the screen is destroyed.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Keeps the subscription like {@link #addDisposable(Disposable)} and remembers it under the
     * tag, so that {@link #cancelRequests(String...)} can stop it.
     */
    public void addDisposable(String tag, Disposable disposable) {
        if (disposable == null) {
            return;
        }
        compositeDisposable.add(disposable);
        taggedDisposables.put(tag, disposable);
    }

    /**
     * Stops the requests last started under these tags; their answers no longer reach the view.
     */
    public void cancelRequests(String... tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            Disposable disposable = taggedDisposables.remove(tag);
            if (disposable != null) {
                // remove() also disposes it.
                compositeDisposable.remove(disposable);
            }
        }
    }

    /**
     * Stops every request of this presenter. The presenter stays usable for new requests.
     */
    @Override
    public void detachView() {
        taggedDisposables.clear();
        compositeDisposable.clear();
    }
}
