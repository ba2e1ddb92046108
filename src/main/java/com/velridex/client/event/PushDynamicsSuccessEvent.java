/*
 * Wraps the CommunityBean passed to the constructor; getCommunity returns that same reference, or
 * null if null was passed.
 */
package com.velridex.client.event;

import com.velridex.client.module.community.CommunityBean;

public class PushDynamicsSuccessEvent {
    public CommunityBean community;

    public PushDynamicsSuccessEvent(CommunityBean community) {
        this.community = community;
    }

    public CommunityBean getCommunity() {
        return community;
    }
}
