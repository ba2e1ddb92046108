/*
 * Dismisses the one dialog captured by the constructor each time an attached view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
