// Stand-in for limuyang2 ShadowLayout (top.limuyang2.shadowlayoutlib, not served by any registry): only the members the app calls.
package top.limuyang2.shadowlayoutlib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout drawn as a white rounded card with a soft shadow around it. */
public class ShadowLinearLayout extends LinearLayout {

    private final ShadowDrawer shadowDrawer;

    public ShadowLinearLayout(Context context) {
        this(context, null);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowDrawer = new ShadowDrawer(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        shadowDrawer.draw(canvas, getWidth(), getHeight());
        super.dispatchDraw(canvas);
    }
}
