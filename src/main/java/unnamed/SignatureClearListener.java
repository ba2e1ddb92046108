/*
 * Click listener that calls clearUserDrawing on the SignatureView1 it was built with; the clicked
 * view is ignored.
 */
package unnamed;

import android.view.View;

import com.client.ytkorean.library_base.widgets.SignatureView1;

public final class SignatureClearListener implements View.OnClickListener {
    private final SignatureView1 signatureView;

    @Override
    public final void onClick(View view) {
        this.signatureView.clearUserDrawing();
    }

    public SignatureClearListener(SignatureView1 signatureView) {
        this.signatureView = signatureView;
    }
}
