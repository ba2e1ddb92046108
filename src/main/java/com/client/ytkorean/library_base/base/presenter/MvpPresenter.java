package com.client.ytkorean.library_base.base.presenter;

/**
 * A presenter of the MVP screens. The base activity and fragment call {@link #detachView()} when
 * they are destroyed, so that no request answers into a dead view.
 */
public interface MvpPresenter {

    void detachView();
}
