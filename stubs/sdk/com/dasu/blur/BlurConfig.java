// Stand-in for the dasu DBlur library (not served by any registry): blurs the activity's screen into an ImageView.
package com.dasu.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

/**
 * One blur job: {@code new BlurConfig.Builder(activity).intoTarget(imageView).animAlpha()
 * .build().doBlur()} draws the activity's window at an eighth of its size, box-blurs it and
 * shows it in the target view, faded in if asked.
 */
public class BlurConfig {
    private static final int SCALE = 8;
    private static final int RADIUS = 4;
    private final Activity mActivity;
    private final ImageView mTarget;
    private final boolean mAnimAlpha;

    private BlurConfig(Builder builder) {
        mActivity = builder.mActivity;
        mTarget = builder.mTarget;
        mAnimAlpha = builder.mAnimAlpha;
    }

    /**
     * Blurs the window now; returns the blurred bitmap, or null if the window has no size yet.
     */
    public Bitmap doBlur() {
        View decor = mActivity.getWindow().getDecorView();
        int width = decor.getWidth() / SCALE;
        int height = decor.getHeight() / SCALE;
        if (width <= 0 || height <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SCALE, 1f / SCALE);
        decor.draw(canvas);
        boxBlur(bitmap);
        if (mTarget != null) {
            mTarget.setScaleType(ImageView.ScaleType.FIT_XY);
            mTarget.setImageBitmap(bitmap);
            if (mAnimAlpha) {
                mTarget.setAlpha(0f);
                mTarget.animate().alpha(1f).setDuration(300).start();
            }
        }
        return bitmap;
    }

    /** Two passes of a horizontal and a vertical moving average. */
    private static void boxBlur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            blurLines(pixels, buffer, w, h, 1, w);
            blurLines(buffer, pixels, h, w, w, 1);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages each line of {@code count} pixels (step {@code step}); lines start {@code lineStep} apart. */
    private static void blurLines(int[] in, int[] out, int count, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < count; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(count - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    public static class Builder {
        private final Activity mActivity;
        private ImageView mTarget;
        private boolean mAnimAlpha;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        /** The view that shows the blurred picture. */
        public Builder intoTarget(ImageView target) {
            mTarget = target;
            return this;
        }

        /** Fades the picture in. */
        public Builder animAlpha() {
            mAnimAlpha = true;
            return this;
        }

        public BlurConfig build() {
            return new BlurConfig(this);
        }
    }
}
