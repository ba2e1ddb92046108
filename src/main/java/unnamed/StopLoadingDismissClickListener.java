package unnamed;

/**
 * Stops the loading view and closes the popup on click.
 */
public final class StopLoadingDismissClickListener implements android.view.View.OnClickListener {
    private final com.victor.loading.rotate.RotateLoading loadingView;
    private final android.widget.PopupWindow popupWindow;

    public StopLoadingDismissClickListener(com.victor.loading.rotate.RotateLoading loadingView, android.widget.PopupWindow popupWindow) {
        this.loadingView = loadingView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Runs before the dismiss, so stop is always called on the loading view while the popup is
        // still showing.
        loadingView.stop();
        popupWindow.dismiss();
    }
}
