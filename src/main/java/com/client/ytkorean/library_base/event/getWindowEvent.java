package com.client.ytkorean.library_base.event;

/**
 * Asks the main screen to show its first-time guide or load the home pop-up window.
 */
public class getWindowEvent {
}
