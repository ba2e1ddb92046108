package com.velridex.client.event;

/**
 * Switches the kana pages of word study between showing the stroke picture (0) and tracing (1).
 */
public class ChangeEditEvent {
    public int mode;

    public ChangeEditEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
