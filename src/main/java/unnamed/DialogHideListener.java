/*
 * Dismisses the stored dialog whenever clicked; the clicked view plays no part in the action.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogHideListener implements View.OnClickListener {
    private final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogHideListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
