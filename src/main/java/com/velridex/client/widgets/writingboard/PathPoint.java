/*
 * Mutable, serializable float point with an isRemove flag. equals(Object) compares x and y through
 * Float.compare, and hashCode combines their bit patterns. A separate float overload of equals
 * compares with plain ==.
 */
package com.velridex.client.widgets.writingboard;

import android.graphics.Point;
import android.graphics.PointF;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * 记录path的点
 */
public class PathPoint implements Serializable {
    public float x;
    public float y;
    /**
     * Not part of equals or hashCode, so points differing only in this flag are equal.
     */
    public boolean isRemove = false;

    public PathPoint() {
    }

    /**
     * Uses ==, unlike equals(Object): 0.0f matches -0.0f here, and NaN never matches.
     */
    public final boolean equals(float x, float y) {
        return this.x == x && this.y == y;
    }

    @Override
    public int hashCode() {
        // Both 0.0f and -0.0f compare equal to 0.0F, so either hashes to 0; other values use
        // floatToIntBits, combined as xHash * 31 + yHash.
        float value = this.x;
        int yHash = 0;
        int xHash;
        if(value != 0.0F) {
            xHash = Float.floatToIntBits(value);
        } else {
            xHash = 0;
        }

        value = this.y;
        if(value != 0.0F) {
            yHash = Float.floatToIntBits(value);
        }

        return xHash * 31 + yHash;
    }

    public final void negate() {
        this.x = -this.x;
        this.y = -this.y;
    }

    public final void offset(float dx, float dy) {
        this.x += dx;
        this.y += dy;
    }

    public final void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // For x=1 and y=2 this yields PointF(1.0, 2.0).
        builder.append("PointF(");
        builder.append(this.x);
        builder.append(", ");
        builder.append(this.y);
        builder.append(')');
        return builder.toString();
    }

    public PathPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PathPoint(Point p) {
        this.x = p.x;
        this.y = p.y;
    }

    public final void set(PointF p) {
        this.x = p.x;
        this.y = p.y;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        } else {
            PathPoint other;
            // Exact class match means a subclass instance never equals a PathPoint.
            if (o != null && PathPoint.class == o.getClass()) {
                other = (PathPoint)o;
                // Float.compare counts NaN as equal to itself and 0.0 as different from -0.0.
                if (Float.compare(other.x, this.x) != 0) {
                    result = false;
                    return result;
                }

                if (Float.compare(other.y, this.y) != 0) {
                    result = false;
                    return result;
                }
            } else {
                result = false;
            }

            return result;
        }
    }
}
