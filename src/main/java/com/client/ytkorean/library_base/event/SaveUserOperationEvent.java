package com.client.ytkorean.library_base.event;

/**
 * A user operation to report to the server (for example "banner", "window", "counselor"), with an
 * optional extra string.
 */
public class SaveUserOperationEvent {
    private final String operation;
    private final String extendString;

    public SaveUserOperationEvent(String operation) {
        this(operation, "");
    }

    public SaveUserOperationEvent(String operation, String extendString) {
        this.operation = operation;
        this.extendString = extendString;
    }

    public String getOperation() {
        return operation;
    }

    public String getExtendString() {
        return extendString;
    }
}
