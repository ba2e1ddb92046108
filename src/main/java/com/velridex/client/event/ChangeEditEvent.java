package com.velridex.client.event;

/**
 * Switches the writing pad: mode 0 leaves edit mode, 1 enters it.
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
