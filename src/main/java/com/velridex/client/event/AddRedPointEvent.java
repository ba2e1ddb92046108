package com.velridex.client.event;

/**
 * Posted when a push message arrives: carries the new unread count (the launcher badge).
 */
public class AddRedPointEvent {

    public int badge;

    public AddRedPointEvent(int badge) {
        this.badge = badge;
    }

    public int getBadge() {
        return badge;
    }
}
