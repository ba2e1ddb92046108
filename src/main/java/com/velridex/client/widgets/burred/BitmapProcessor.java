/*
 * Renders views into bitmaps and crops or resizes bitmaps by drawing on an android Canvas. A
 * lazily created singleton can hold a cache of one Canvas, one Paint and one anti-aliasing draw
 * filter; while cacheEnabled is true the getters and paint lookups reuse those objects, and
 * otherwise each call allocates new ones. The cached Canvas and Paint are shared and retargeted
 * with setBitmap on every call, so calls that use the cache must not overlap. captureView draws a
 * scaled view between optional colour layers, cropToView cuts the region under a cover view out of
 * such a capture, and scaleBitmap and resizeBitmap redraw a whole bitmap at a new size.
 */
package com.velridex.client.widgets.burred;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

public class BitmapProcessor {
    /**
     * Set on the first getInstance call and reused afterwards.
     */
    public static BitmapProcessor instance;

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static BitmapProcessor getInstance() {
        if (null == instance) {
            synchronized (BitmapProcessor.class) {
                if (null == instance) {
                    instance = new BitmapProcessor();
                }
            }
        }

        return instance;
    }

    public boolean cacheEnabled = false;

    /**
     * Enabling builds any missing cached objects at once; disabling drops them, so later calls
     * allocate fresh ones.
     */
    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
        if (cacheEnabled) {
            initCache();
        } else {
            drawFilter = null;
            paint = null;
            canvas = null;
        }
    }

    public Canvas canvas = null;

    /**
     * While caching is on, every caller receives the same Canvas instance.
     */
    public final Canvas getCanvas() {
        if (cacheEnabled) {
            initCache();
            return canvas;
        }
        return new Canvas();
    }

    public PaintFlagsDrawFilter drawFilter = null;

    public final PaintFlagsDrawFilter getDrawFilter() {
        if (cacheEnabled) {
            initCache();
            return drawFilter;
        }
        // The filter clears no flags and adds anti-aliasing and bitmap filtering.
        return new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public Paint paint = null;

    /**
     * Only null members are created, so repeated calls keep the existing objects and cost little.
     */
    public final void initCache() {
        if (null == drawFilter) {
            drawFilter = new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        }

        if (null == paint) {
            paint = new Paint();
        }

        if (null == canvas) {
            canvas = new Canvas();
        }
    }

    public Bitmap captureView(View view, int underlayColor, int overlayColor,
                              float scale, boolean antiAlias) {
        // Written as a negation so that NaN, zero and negative scales all fall back to 1.
        if (!(scale > 0)) {
            scale = 1;
        }
        int scaledWidth = (int) (scale * view.getWidth());
        // A scaled width below one pixel is raised to 1, for example 0.25 × 3 = 0.75 truncates to
        // 0 and becomes 1, because a bitmap cannot have a zero dimension.
        scaledWidth = (scaledWidth > 0) ? scaledWidth : 1;
        int scaledHeight = (int) (scale * view.getHeight());
        scaledHeight = (scaledHeight > 0) ? scaledHeight : 1;
        Bitmap resultBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = getCanvas();
        canvas.setBitmap(resultBitmap);
        if (antiAlias) {
            canvas.setDrawFilter(getDrawFilter());
        } else {
            canvas.setDrawFilter(null);
        }
        // save and restore undo the scale, so a cached Canvas is not left scaled for the next
        // caller.
        canvas.save();
        canvas.scale(scale, scale);
        // A colour of 0 means no underlay; the underlay goes under the view and the overlay tints
        // the result above it.
        if (underlayColor != 0) {
            canvas.drawColor(underlayColor);
        }
        view.draw(canvas);
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
        canvas.restore();

        return resultBitmap;
    }

    public Bitmap cropToView(Bitmap bitmap, View renderView, ImageView coverView,
                             boolean keepSize,
                             boolean antiAlias) {
        //step1 get cover rect
        int[] renderViewCoor = new int[2];
        // Screen positions of both views give the cover view's offset inside the render view.
        renderView.getLocationOnScreen(renderViewCoor);
        int[] coverViewCoor = new int[2];
        coverView.getLocationOnScreen(coverViewCoor);

        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        // These factors map render-view pixels to bitmap pixels: a 270-pixel-wide bitmap of a
        // 1080-pixel-wide view gives 0.25, so a cover offset by 100 with width 400 maps to left 25
        // and right 125.
        float scaleXFactor = (float) imageWidth / renderView.getWidth();
        float scaleYFactor = (float) imageHeight / renderView.getHeight();

        Rect coverRect = new Rect((int) ((coverViewCoor[0] - renderViewCoor[0]) *
                scaleXFactor),
                (int) ((coverViewCoor[1] - renderViewCoor[1]) * scaleYFactor),
                (int) ((coverViewCoor[0] - renderViewCoor[0]) * scaleXFactor + coverView
                        .getWidth
                                () * scaleXFactor),
                (int) ((coverViewCoor[1] - renderViewCoor[1]) * scaleYFactor + coverView
                        .getHeight
                                () * scaleYFactor));

        int coverWidth = coverView.getWidth();
        int coverHeight = coverView.getHeight();
        Rect resultRect = new Rect(0, 0, coverWidth, coverHeight);

        // Unless keepSize is set, a source region smaller than the cover in either axis shrinks
        // the output to the source size instead of upscaling: a 100×50 region for a 400×200 cover
        // gives a rate of 4 and a 100×50 result.
        if (!keepSize) {
            float scaleXRate = (float) coverView.getWidth() / coverRect.width();
            float scaleYRate = (float) coverView.getHeight() / coverRect.height();
            float scaleRate = Math.max(scaleXRate, scaleYRate);
            if (scaleRate > 1) { //Src rect is smaller than dst rect
                resultRect.right = coverRect.width();
                resultRect.bottom = coverRect.height();
            }
        }

        Bitmap resultBitmap = Bitmap.createBitmap(resultRect.width(), resultRect.height(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = getCanvas();
        canvas.setBitmap(resultBitmap);
        if (antiAlias) {
            canvas.setDrawFilter(getDrawFilter());
        } else {
            canvas.setDrawFilter(null);
        }

        // Without anti-aliasing the paint stays null and drawBitmap uses default drawing.
        Paint paint = null;
        if (antiAlias) {
            if (cacheEnabled) {
                initCache();
                paint = this.paint;
            } else {
                paint = new Paint();
            }
            // Resetting the transfer mode clears any mode left on the shared cached Paint.
            paint.setXfermode(null);
            paint.setAntiAlias(true);
        }
        // The cover region of the source is stretched or shrunk to fill the result rectangle.
        canvas.drawBitmap(bitmap, coverRect, resultRect, paint);

        return resultBitmap;
    }

    public Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        return scaleBitmap(bitmap, scale, true);
    }

    public Bitmap scaleBitmap(Bitmap bitmap, float scale, boolean antiAlias) {
        // Sizes are truncated, so scale 0.5 on a width of 101 gives 50.
        int dstWidth = (int) (scale * bitmap.getWidth());
        int dstHeight = (int) (scale * bitmap.getHeight());
        return resizeBitmap(bitmap, dstWidth, dstHeight, antiAlias);
    }

    public Bitmap resizeBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        return resizeBitmap(bitmap, dstWidth, dstHeight, true);
    }

    //only support ARGB8888, RGB565, A8
    public Bitmap resizeBitmap(Bitmap bitmap, int dstWidth, int dstHeight, boolean antiAlias) {
        Bitmap.Config config = null;
        // Configs other than the three listed are redrawn as ARGB_8888.
        switch (bitmap.getConfig()) {
            case ARGB_8888:
                config = Bitmap.Config.ARGB_8888;
                break;
            case RGB_565:
                config = Bitmap.Config.RGB_565;
                break;
            case ALPHA_8:
                config = Bitmap.Config.ALPHA_8;
                break;
            default:
                config = Bitmap.Config.ARGB_8888;
                break;
        }
        Bitmap resizedBitmap = Bitmap.createBitmap(dstWidth, dstHeight, config);
        Canvas canvas = getCanvas();
        canvas.setBitmap(resizedBitmap);
        if (antiAlias) {
            canvas.setDrawFilter(getDrawFilter());
        } else {
            canvas.setDrawFilter(null);
        }

        Paint paint = null;
        if (antiAlias) {
            if (cacheEnabled) {
                initCache();
                paint = this.paint;
            } else {
                paint = new Paint();
            }
            paint.setXfermode(null);
            paint.setAntiAlias(true);
        }
        // The whole source is mapped onto the whole destination, so differing aspect ratios
        // stretch the image.
        canvas.drawBitmap(bitmap,
                new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new Rect(0, 0, dstWidth, dstHeight),
                paint);
        return resizedBitmap;
    }

    /**
     * A checked exception that adds no fields or behaviour to Exception.
     */
    public static class StopDrawException extends Exception {

    }
}
