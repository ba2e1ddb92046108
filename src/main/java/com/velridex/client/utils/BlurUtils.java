/*
 * Blurs a bitmap with RenderScript's intrinsic blur. The bitmap is scaled at its own size, read
 * through an input allocation and blurred into a second bitmap through an output allocation. Every
 * RenderScript object it creates is destroyed before the result is returned.
 */
package com.velridex.client.utils;

import android.content.Context;
import android.graphics.Bitmap;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {

    /**
     * 模糊
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        // Callers must handle null, which comes back for a missing or recycled bitmap.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        float blurRadius = radius;
        // The intrinsic accepts radii up to 25, so 0 becomes 1 and larger values are capped, for
        // example 40 becomes 25.
        if (blurRadius == 0) blurRadius = 1;
        if (blurRadius > 25) blurRadius = 25;

        Bitmap inputScale = Bitmap.createScaledBitmap(
                bitmap,
                Math.round(bitmap.getWidth() * 1),
                Math.round(bitmap.getHeight() * 1),
                false);

        Bitmap bitmap1 = Bitmap.createBitmap(inputScale);
        RenderScript renderScript = RenderScript.create(context);

        // U8_4 matches four 8-bit channels per pixel, the layout of an ARGB_8888 bitmap.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        Allocation allocationInput = Allocation.createFromBitmap(renderScript, inputScale);
        Allocation allocationOutput = Allocation.createFromBitmap(renderScript, bitmap1);

        scriptIntrinsicBlur.setRadius(blurRadius);
        scriptIntrinsicBlur.setInput(allocationInput);
        scriptIntrinsicBlur.forEach(allocationOutput);

        // The blurred pixels reach bitmap1 only through this copy, so it must run before the
        // allocations are destroyed.
        allocationOutput.copyTo(bitmap1);
        allocationInput.destroy();
        allocationOutput.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();
        return bitmap1;
    }

}
