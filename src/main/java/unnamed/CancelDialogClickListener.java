/*
 * Click listener that dismisses the dialog given at construction; the clicked view itself is not
 * read.
 */
package unnamed;

public final class CancelDialogClickListener implements android.view.View.OnClickListener {
    private final android.app.Dialog dialog;

    public CancelDialogClickListener(android.app.Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        dialog.dismiss();
    }
}
