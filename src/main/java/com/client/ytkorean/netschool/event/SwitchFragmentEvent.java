package com.client.ytkorean.netschool.event;

/**
 * Switches the net school screen to a tab (0 my courses, 1 one-to-one, 2 course center); on tab 0
 * it may also reload the courses and show the tip dialog.
 */
public class SwitchFragmentEvent {
    public int position;
    public boolean refresh;
    public boolean showDialog;

    public SwitchFragmentEvent(int position, boolean refresh, boolean showDialog) {
        this.position = position;
        this.refresh = refresh;
        this.showDialog = showDialog;
    }

    public int getPosition() {
        return position;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isShowDialog() {
        return showDialog;
    }
}
