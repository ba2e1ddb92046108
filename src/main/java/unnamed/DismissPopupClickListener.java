/*
 * Click listener that dismisses the PopupWindow passed to its constructor; the clicked view
 * argument goes unused.
 */
package unnamed;

public final class DismissPopupClickListener implements android.view.View.OnClickListener {
    private final android.widget.PopupWindow popupWindow;

    public DismissPopupClickListener(android.widget.PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(android.view.View view) {
        popupWindow.dismiss();
    }
}
