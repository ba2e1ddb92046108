package com.velridex.client.event;

/**
 * Posted when the user confirms deleting one of their works.
 */
public class DelRecordEvent {

    public int recordId;

    public DelRecordEvent(int recordId) {
        this.recordId = recordId;
    }

    public int getRecordId() {
        return recordId;
    }
}
