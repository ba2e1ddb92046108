/*
 * Click listener that dismisses the ExpandBottomSheetDialog given at construction, regardless of
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;

public final class ExpandBottomSheetCloseListener implements View.OnClickListener {
    private final ExpandBottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public ExpandBottomSheetCloseListener(ExpandBottomSheetDialog expandBottomSheetDialog) {
        this.dialog = expandBottomSheetDialog;
    }
}
