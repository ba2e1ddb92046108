/*
 * Holds no state; whichever constructor is used, the boolean argument is not kept.
 */
package com.velridex.client.event;

public class ExitLoginEvent {
    public ExitLoginEvent(boolean exit) {
    }

    public ExitLoginEvent(){}
}
