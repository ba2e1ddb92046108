package com.client.ytkorean.module_experience.event;

/**
 * The live class's state or booking changed; screens showing it redraw from
 * Constants.User.onlineStatusBean.
 */
public class ChangeOnlineEvent {
}
