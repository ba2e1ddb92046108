package com.client.ytkorean.library_base.event;

/**
 * Asks the main screen to run the WeChat back flow, loading the WeChat config first when none is
 * cached.
 */
public class GetWxConfigNewEvent {
}
