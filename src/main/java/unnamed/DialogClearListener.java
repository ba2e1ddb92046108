/*
 * Click listener that dismisses its stored dialog on every click and ignores the view.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogClearListener implements View.OnClickListener {
    private final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogClearListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
