package com.velridex.client.event;

/**
 * Shows or hides the floating tool bar.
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
