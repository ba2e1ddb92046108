package com.client.ytkorean.netschool.event;

/**
 * Posted when the user's contracts changed (one was signed); showDialog asks the net school
 * screen to tell the user about the contracts.
 */
public class RefreshContractsEvent {
    public boolean showDialog;

    public RefreshContractsEvent(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public boolean isShowDialog() {
        return showDialog;
    }
}
