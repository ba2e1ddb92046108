/*
 * Holds one step's bitmap with a matrix and a path in public fields; each getter returns its field
 * unchanged.
 */
package com.velridex.client.widgets.writingboard;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;

/**
 * 一步操做的位图数据
 */
public class BitmapStep {
    public Bitmap bitmap;
    public Matrix matrix;
    public Path path;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Path getPath() {
        return path;
    }
}
