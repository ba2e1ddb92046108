// Stand-in for the DecoView arc-chart library (not served by any registry): a timed change of the chart.
package com.hookedonplay.decoviewlib.events;

/**
 * A change a {@code DecoView} plays after a delay over a duration: moving a series to a value,
 * or showing or hiding series. Index -1 means every series.
 */
public class DecoEvent {
    public enum EventType {
        EVENT_MOVE, EVENT_SHOW
    }

    private final EventType mType;
    private final boolean mShow;
    private final float mEndPosition;
    private final int mIndex;
    private final long mDelay;
    private final long mDuration;

    private DecoEvent(Builder builder) {
        mType = builder.mType;
        mShow = builder.mShow;
        mEndPosition = builder.mEndPosition;
        mIndex = builder.mIndex;
        mDelay = builder.mDelay;
        mDuration = builder.mDuration;
    }

    public EventType getEventType() {
        return mType;
    }

    /** For show/hide events: whether the series end up shown. */
    public boolean getShow() {
        return mShow;
    }

    public float getEndPosition() {
        return mEndPosition;
    }

    public int getIndex() {
        return mIndex;
    }

    public long getDelay() {
        return mDelay;
    }

    public long getDuration() {
        return mDuration;
    }

    public static class Builder {
        private final EventType mType;
        private final boolean mShow;
        private float mEndPosition;
        private int mIndex = -1;
        private long mDelay;
        private long mDuration = 1000;

        /** A move of a series to the given value. */
        public Builder(float endPosition) {
            mType = EventType.EVENT_MOVE;
            mShow = true;
            mEndPosition = endPosition;
        }

        /** A show or hide event. */
        public Builder(EventType type, boolean show) {
            mType = type;
            mShow = show;
        }

        public Builder setIndex(int index) {
            mIndex = index;
            return this;
        }

        public Builder setDelay(long delay) {
            mDelay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            mDuration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
