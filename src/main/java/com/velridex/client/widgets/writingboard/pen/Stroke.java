/*
 * Holds one pen stroke as three growable lists of raw points, smoothed points and pressures. Each
 * list is appended to on its own, and nothing keeps their lengths equal.
 */
package com.velridex.client.widgets.writingboard.pen;

import android.graphics.Path;

import java.util.Vector;

public class Stroke {

    public Vector<TimePoint> smoothPoints;
    public Vector<Float> pressures;
    public Vector<TimePoint> rawPoints;

    public Stroke() {
        new Path();
        smoothPoints = new Vector<TimePoint>();
        pressures = new Vector<Float>();
        rawPoints = new Vector<TimePoint>();
    }

    public void addRawPoint(TimePoint p) {
        rawPoints.add(p);
    }

    public void addSmoothPoint(TimePoint p) {
        smoothPoints.add(p);
    }

    public void addPressure(float p) {
        pressures.add(p);
    }

}
