// Stand-in for limuyang2 ShadowLayout (top.limuyang2.shadowlayoutlib, not served by any registry): only the members the app calls.
package top.limuyang2.shadowlayoutlib;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;

/**
 * Draws the soft shadow of a shadow layout: a white rounded card inset by the shadow's size, with
 * a grey blur around it falling slightly down. It widens the layout's padding by that size so the
 * children sit on the card.
 */
final class ShadowDrawer {

    private static final int SHADOW_COLOR = Color.argb(0x30, 0, 0, 0);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final float shadow;
    private final float corner;

    ShadowDrawer(ViewGroup layout) {
        float density = layout.getResources().getDisplayMetrics().density;
        shadow = 4 * density;
        corner = 4 * density;
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(shadow, 0, density, SHADOW_COLOR);
        int pad = Math.round(shadow);
        layout.setPadding(layout.getPaddingLeft() + pad, layout.getPaddingTop() + pad,
                layout.getPaddingRight() + pad, layout.getPaddingBottom() + pad);
    }

    /** Draws the card and its shadow under the children of a layout this wide and high. */
    void draw(Canvas canvas, int width, int height) {
        card.set(shadow, shadow, width - shadow, height - shadow);
        if (card.width() > 0 && card.height() > 0) {
            canvas.drawRoundRect(card, corner, corner, paint);
        }
    }
}
