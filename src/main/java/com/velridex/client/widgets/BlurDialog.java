package com.velridex.client.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog over a blurred copy of the activity's screen: the screen is drawn at 1/8 size and
 * stretched back, dimmed a little, as the dialog window's background.
 */
public class BlurDialog extends Dialog {

    private static final int SCALE = 8;

    private final Activity activity;

    public BlurDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Full screen: the window fills the display and shows the blurred screen behind the content.
     */
    public void setFullScreen(boolean fullScreen) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (fullScreen) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            Bitmap blurred = blurScreen();
            window.setBackgroundDrawable(blurred == null ? new ColorDrawable(0xCC000000)
                    : new BitmapDrawable(activity.getResources(), blurred));
        }
        super.show();
    }

    /**
     * The activity's screen at 1/8 size with a dark veil, or null before it is laid out.
     */
    private Bitmap blurScreen() {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() / SCALE;
        int height = decor.getHeight() / SCALE;
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / SCALE, 1f / SCALE);
        decor.draw(canvas);
        canvas.drawColor(Color.argb(96, 0, 0, 0));
        return small;
    }
}
