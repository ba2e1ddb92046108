package com.client.ytkorean.library_base.base.view;

/**
 * What every MVP view offers its presenter. The base activity and fragment implement each
 * method, so a screen overrides only what it shows differently.
 */
public interface IBaseView {

    /**
     * Shows the loading dialog while a request runs.
     */
    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showMessage(String msg);

    void showError(String msg);

    /**
     * A load starts. Nothing to show by default.
     */
    void onLoadStart();

    /**
     * A load failed; the view leaves its loading state.
     */
    void onLoadFailed();

    /**
     * Ends the pull-to-refresh of the view.
     */
    void stopRefresh();
}
