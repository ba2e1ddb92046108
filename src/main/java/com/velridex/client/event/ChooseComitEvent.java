package com.velridex.client.event;

/**
 * Posted when the commit button of a choose dialog is tapped; the type tells which dialog.
 */
public class ChooseComitEvent {

    public int type;

    public ChooseComitEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
