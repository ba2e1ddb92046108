/*
 * On any click, calls dismiss() on the dialog held since construction; the view goes unused.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissAction implements View.OnClickListener {
    private final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissAction(Dialog dialog) {
        this.dialog = dialog;
    }
}
