/*
 * Click handler holding a single dialog and calling its dismiss() whenever any attached view is
 * clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissOnClickListener implements View.OnClickListener {
    private final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
