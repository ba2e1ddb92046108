// Stand-in for the DecoView arc-chart library (not served by any registry): one arc series of the chart.
package com.hookedonplay.decoviewlib.charts;

/**
 * One arc of a {@code DecoView}: its colour, value range, current value, line width and whether
 * it shows before a show event.
 */
public class SeriesItem {
    private final int mColor;
    private final float mMinValue;
    private final float mMaxValue;
    private final float mInitialValue;
    private final float mLineWidth;
    private final boolean mInitialVisibility;

    private SeriesItem(Builder builder) {
        mColor = builder.mColor;
        mMinValue = builder.mMinValue;
        mMaxValue = builder.mMaxValue;
        mInitialValue = builder.mInitialValue;
        mLineWidth = builder.mLineWidth;
        mInitialVisibility = builder.mInitialVisibility;
    }

    public int getColor() {
        return mColor;
    }

    public float getMinValue() {
        return mMinValue;
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    public float getInitialValue() {
        return mInitialValue;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public boolean getInitialVisibility() {
        return mInitialVisibility;
    }

    public static class Builder {
        private final int mColor;
        private float mMinValue = 0;
        private float mMaxValue = 100;
        private float mInitialValue = 0;
        private float mLineWidth = 30;
        private boolean mInitialVisibility = true;

        public Builder(int color) {
            mColor = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            mMinValue = minValue;
            mMaxValue = maxValue;
            mInitialValue = initialValue;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            mLineWidth = lineWidth;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            mInitialVisibility = visible;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
