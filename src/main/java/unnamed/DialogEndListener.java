/*
 * Any click through this listener dismisses the dialog passed in at construction; the view is
 * ignored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogEndListener implements View.OnClickListener {
    private final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogEndListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
