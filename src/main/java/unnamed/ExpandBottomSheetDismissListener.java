/*
 * Click listener holding one ExpandBottomSheetDialog and calling its dismiss() on every click; the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;

public final class ExpandBottomSheetDismissListener implements View.OnClickListener {
    private final ExpandBottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public ExpandBottomSheetDismissListener(ExpandBottomSheetDialog expandBottomSheetDialog) {
        this.dialog = expandBottomSheetDialog;
    }
}
