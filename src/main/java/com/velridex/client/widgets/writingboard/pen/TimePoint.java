/*
 * A 2D point with a timestamp, used to measure how fast the pen moves between samples.
 */
package com.velridex.client.widgets.writingboard.pen;

public class TimePoint {
    public float x;
    public float y;

    public TimePoint() {
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public long timestamp;

    public TimePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Distance divided by this timestamp minus the other's. For example, points 5 apart with this
     * one 10 later gives 0.5.
     */
    public float speedTo(TimePoint other) {
        return (float) Math.sqrt(Math.pow(other.x - this.x, 2)
                + Math.pow(other.y - this.y, 2)) / (this.timestamp - other.timestamp);
    }
}
