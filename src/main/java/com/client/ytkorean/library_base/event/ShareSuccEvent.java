package com.client.ytkorean.library_base.event;

/**
 * A share that went through, with the channel it went to (1 WeChat).
 */
public class ShareSuccEvent {
    private final int sharedType;

    public ShareSuccEvent(int sharedType) {
        this.sharedType = sharedType;
    }

    public int getSharedType() {
        return sharedType;
    }
}
