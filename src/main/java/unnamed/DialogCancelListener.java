/*
 * Click handler that dismisses the dialog given at construction, whatever view was clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
