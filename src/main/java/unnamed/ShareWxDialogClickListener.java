/*
 * On click, first calls WxShareUtil.openWx and then dismisses the held dialog; if openWx throws,
 * the dialog stays open.
 */
package unnamed;

import com.client.ytkorean.library_base.utils.WxShareUtil;

public final class ShareWxDialogClickListener implements android.view.View.OnClickListener {
    private final android.app.Dialog dialog;

    public ShareWxDialogClickListener(android.app.Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        WxShareUtil.openWx();
        dialog.dismiss();
    }
}
