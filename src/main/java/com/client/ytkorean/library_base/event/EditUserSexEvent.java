package com.client.ytkorean.library_base.event;

/**
 * The sex picked in the sex dialog: 1 male, 2 female.
 */
public class EditUserSexEvent {
    private final int sex;

    public EditUserSexEvent(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }
}
