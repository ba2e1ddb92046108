package com.velridex.client.event;

/**
 * Shows (true) or hides the floating toolbar of word study.
 */
public class ShowFtbarEvent {
    public boolean show;

    public ShowFtbarEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
