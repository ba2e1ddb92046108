/*
 * Scales each gallery item down by a tenth of |fraction| around a pivot two-thirds across and
 * three-quarters down: a fraction of 0 keeps full size, and ±1 gives 0.9.
 */
package com.velridex.client.widgets;

import android.view.View;

public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer  {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {

        item.setPivotX(item.getWidth() *2 / 3f);
        item.setPivotY(item.getHeight() * 3 / 4f);
        float scale = 1.0f - (Math.abs(fraction) * 0.1f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
