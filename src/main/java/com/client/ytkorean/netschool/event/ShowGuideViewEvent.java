package com.client.ytkorean.netschool.event;

/**
 * Asks the net school screen to highlight its one-to-one tab for a first-time user.
 */
public class ShowGuideViewEvent {
}
