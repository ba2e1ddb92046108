/*
 * Click listener that calls dismiss() on its constructor's dialog on each click, regardless of
 * view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogExitListener implements View.OnClickListener {
    private final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogExitListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
