/*
 * Computes cubic Bezier control points for a smooth curve through a list of points, one pair per
 * segment, and holds each pair as a ControlPoint. Each control point lies a quarter of a neighbour
 * chord away from its segment's endpoint. At a shared point, the next segment's first control
 * point and the previous segment's second one sit on opposite sides along the same line. That
 * makes the curve's direction match on both sides of the point.
 */
package com.velridex.client.utils;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ControlPoint {

    //贝塞尔控制点１
    public PointF conPoint1;
    //贝塞尔控制点２
    public PointF conPoint2;

    /**
     * The constructor and the setters store the PointF references they are given.
     */
    public ControlPoint(PointF conPoint1, PointF conPoint2) {
        this.conPoint1 = conPoint1;
        this.conPoint2 = conPoint2;
    }

    //获取贝赛尔控制点
    public static List<ControlPoint> getControlPointList(List<PointF> points) {
        // Returns one entry per pair of neighbours, so n points give n - 1 entries, and fewer than
        // two points give an empty list. The first segment reads points.get(i + 2) when a third
        // point exists, else the last point. Example: (0,0), (4,0), (8,4) give (1,0), (2,-1), then (6,1),
        // (7,3).
        List<ControlPoint> controlPointList = new ArrayList();
        // With exactly two points only the i == 0 branch runs, and the min clamp picks point 1, so
        // (0,0),(4,0) give (1,0) and (3,0).
        for (int i = 0; i < points.size() - 1; i++) {
            float b1x, b1y, b2x, b2y;
            //头部两点
            if (i == 0) {
                // The first point has no left neighbour, so the point itself stands in and the
                // offset is a quarter of the first chord.
                b1x = (points.get(i).x) + (points.get(i + 1).x - points.get(i).x) / 4f;
                b1y = (points.get(i).y) + (points.get(i + 1).y - points.get(i).y) / 4f;
                b2x = (points.get(i + 1).x) - (points.get(Math.min(i + 2, points.size() - 1)).x - points.get(i).x) / 4f;
                b2y = (points.get(i + 1).y) - (points.get(Math.min(i + 2, points.size() - 1)).y - points.get(i).y) / 4f;
            } else if (i == points.size() - 2) {//为尾的两个点
                b1x = (points.get(i).x) + (points.get(i + 1).x - points.get(i - 1).x) / 4f;
                b1y = (points.get(i).y) + (points.get(i + 1).y - points.get(i - 1).y) / 4f;
                b2x = (points.get(i + 1).x) - (points.get(i + 1).x - points.get(i).x) / 4f;
                b2y = (points.get(i + 1).y) - (points.get(i + 1).y - points.get(i).y) / 4f;
            } else {//中间点
                // Here i runs from 1 to size - 3, so i - 1 and i + 2 are both valid indexes.
                b1x = (points.get(i).x) + (points.get(i + 1).x - points.get(i - 1).x) / 4f;
                b1y = (points.get(i).y) + (points.get(i + 1).y - points.get(i - 1).y) / 4f;
                b2x = (points.get(i + 1).x) - (points.get(i + 2).x - points.get(i).x) / 4f;
                b2y = (points.get(i + 1).y) - (points.get(i + 2).y - points.get(i).y) / 4f;
            }

            PointF conPoint1 = new PointF(b1x, b1y);
            PointF conPoint2 = new PointF(b2x, b2y);
            ControlPoint controlPoint = new ControlPoint(conPoint1, conPoint2);
            controlPointList.add(controlPoint);
        }
        return controlPointList;
    }

    public PointF getConPoint1() {
        return conPoint1;
    }

    public PointF getConPoint2() {
        return conPoint2;
    }

    public void setConPoint1(PointF conPoint1) {
        this.conPoint1 = conPoint1;
    }

    public void setConPoint2(PointF conPoint2) {
        this.conPoint2 = conPoint2;
    }

}
