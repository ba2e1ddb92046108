package com.client.ytkorean.library_base.event;

/**
 * Playback progress of a video: the percentage played (100 at the end) and the position in
 * milliseconds.
 */
public class VideoProgressEvent {
    private final int progress;
    private final long position;

    public VideoProgressEvent(int progress, long position) {
        this.progress = progress;
        this.position = position;
    }

    public int getProgress() {
        return progress;
    }

    public long getPosition() {
        return position;
    }
}
