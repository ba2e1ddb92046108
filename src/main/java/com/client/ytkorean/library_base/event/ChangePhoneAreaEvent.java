package com.client.ytkorean.library_base.event;

/**
 * The phone area code picked on the area list, for example 81.
 */
public class ChangePhoneAreaEvent {
    private final int code;

    public ChangePhoneAreaEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
