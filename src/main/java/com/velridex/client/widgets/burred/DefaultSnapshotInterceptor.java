/*
 * Implements Blurred.SnapshotInterceptor by passing every capture request unchanged to the shared
 * BitmapProcessor singleton's captureView.
 */
package com.velridex.client.widgets.burred;

import android.graphics.Bitmap;
import android.view.View;

public class DefaultSnapshotInterceptor implements Blurred.SnapshotInterceptor {
    @Override
    public Bitmap captureView(View view, int underlayColor, int overlayColor, float scale,
                              boolean antiAlias) {
        return BitmapProcessor.getInstance().captureView(view, underlayColor,
                overlayColor, scale, antiAlias);
    }
}
