package com.velridex.client.event;

/**
 * Posted after a share has been handed to another app.
 */
public class ShareFinishEvent {
}
