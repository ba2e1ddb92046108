package com.client.ytkorean.library_base.module.fifty;

import java.util.List;

/**
 * The strokes of a kana, parsed from stroke JSON wrapped as {"data": [...]}: one DataBean per
 * stroke, each a list of path commands with coordinates as fractions of the drawing width.
 */
public class WordPathData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<GraphicsBean> graphics;

        public List<GraphicsBean> getGraphics() {
            return graphics;
        }

        /**
         * One path command: type "MoveTo", "LineTo" or "QuadraticCurveTo" (with the control point
         * cpx, cpy).
         */
        public static class GraphicsBean {
            private String type;
            private double x;
            private double y;
            private double cpx;
            private double cpy;

            public String getType() {
                return type;
            }

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }

            public double getCpx() {
                return cpx;
            }

            public double getCpy() {
                return cpy;
            }
        }
    }
}
