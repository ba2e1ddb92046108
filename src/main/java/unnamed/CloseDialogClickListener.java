/*
 * View click handler that holds one Dialog and dismisses it on every click, whichever view was
 * pressed.
 */
package unnamed;

public final class CloseDialogClickListener implements android.view.View.OnClickListener {
    private final android.app.Dialog dialog;

    public CloseDialogClickListener(android.app.Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
